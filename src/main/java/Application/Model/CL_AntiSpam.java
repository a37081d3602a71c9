/*
 * Keeps anti-spam criteria as RECORD elements under the root of an XML file and gives static
 * operations to read, add, update and delete them. Every method except transformXml parses the
 * whole file again with a DOM parser. It then walks the root's RECORD children and finds their
 * ANT_* child elements by name. The writing methods pass the changed document to transformXml,
 * which overwrites the file, so the only shared state is the file on disk and each call sees what
 * the last write left there. SAX and I/O errors are shown in an error dialog and swallowed, so the
 * caller gets a default or partial result.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanAntiSpam;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CL_AntiSpam implements CL_Constants { 
	// Inserting constants
	private static String XMLFILE = CL_Path.getDefault() + "XML/ANTISPAM.XML";
	
	/**
	 * Returns the next free index (highest ID + 1) <br>
	 * Input : null
	 * Output : int
	 */
	public static int maxIndex() { 
   		// Starting at 0 means a file with no ANT_ID elements gives 1. A parse or read failure
   		// before any record is seen also gives 1.
   		int iMaxIndex = 0;
   		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();
            NodeList antiSpamChildren = doc.getDocumentElement().getChildNodes();
	
			// Only direct children of the root count. Whitespace text nodes between elements are
			// named "#text", so the name test skips them.
			for (int k = 0; k < antiSpamChildren.getLength(); k++) { 
    			if (antiSpamChildren.item(k).getNodeName().equals("RECORD")) { 
	       			Node recordNode = antiSpamChildren.item(k);
	       			NodeList recordChildren = recordNode.getChildNodes();
	   				for (int l = 0; l < recordChildren.getLength(); l++) { 
		   				if (recordChildren.item(l).getNodeName().equals("ANT_ID")) { 
		   					// ANT_ID is compared as an integer. A non-numeric ID throws
		   					// NumberFormatException out of the method, because only SAXException
		   					// and IOException are caught here.
		   					if (iMaxIndex < Integer.parseInt(recordChildren.item(l).getTextContent())) 
			   					iMaxIndex = Integer.parseInt(recordChildren.item(l).getTextContent());
		   				}
		   			}
		   		}
		   	}
		} catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);} 
		  catch (IOException e)	{CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
		
		// Example: records with IDs 3, 7 and 5 leave iMaxIndex at 7, so the method returns 8.
		return iMaxIndex + 1;
	}
	
	/**
	 * Returns all Spam criteria from database
	 * Input : null
	 * Output : ArrayList<CL_BeanAntiSpam>
	 */
	public static ArrayList<CL_BeanAntiSpam> selectAll() { 
	
		ArrayList<CL_BeanAntiSpam> al = new ArrayList<CL_BeanAntiSpam>();
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();
            NodeList antiSpamChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < antiSpamChildren.getLength(); k++) { 
    			if (antiSpamChildren.item(k).getNodeName().equals("RECORD")) { 
	       			Node recordNode = antiSpamChildren.item(k);
	       			NodeList recordChildren = recordNode.getChildNodes();
	       			// A new bean is made for each RECORD. A tag missing from the record leaves
	       			// that bean field at its default.
	       			CL_BeanAntiSpam bm = new CL_BeanAntiSpam();
	   				
	   				// Each child is tested against every tag name. If a tag appears twice in one
	   				// record, the later value overwrites the earlier one.
	   				for (int l = 0; l < recordChildren.getLength(); l++) { 
	   					if (recordChildren.item(l).getNodeName().equals("ANT_ID")) 
	   						bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
	   					
	   					// Boolean.parseBoolean gives true only for "true", ignoring case. Any
	   					// other text, including an empty element, reads as false.
	   					if (recordChildren.item(l).getNodeName().equals("ANT_IN_FROM")) 
	   						bm.setIsFrom(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_IN_TO")) 
	   						bm.setIsTo(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_IN_SUBJECT")) 
	   						bm.setIsSubject(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_IN_CONTENT")) 
	   						bm.setIsContent(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_CRITERIA")) 
	   						bm.setCriteria(recordChildren.item(l).getTextContent());
	   					
	   					// ANT_N goes through Integer.parseInt, so an empty or non-numeric value
	   					// throws NumberFormatException, which this method does not catch.
	   					if (recordChildren.item(l).getNodeName().equals("ANT_N")) 
	   						bm.setN(Integer.parseInt(recordChildren.item(l).getTextContent()));
	   				}
	   				
	   				// The bean is added even if the record had no ANT_ID child.
	   				al.add(bm);
		   		}
		   	}
		} catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);} 
		  catch (IOException e)	{CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
		
		// Sorting relies on CL_BeanAntiSpam being Comparable, so the order comes from its
		// compareTo. After a caught error, whatever was collected (empty if parsing itself failed)
		// is still sorted and returned.
		Collections.sort(al);
		return al;
	}
	
	/**
	 * Returns a record from database by ID <br>
	 * Input : int
	 * Output : CL_BeanAntiSpam
	 */
	public static CL_BeanAntiSpam selectRecordByID(int _iID) { 	
		// One bean is reused for every record scanned. Fields from earlier, non-matching records
		// stay set and are returned only when the matching record lacks those tags.
		CL_BeanAntiSpam bm = new CL_BeanAntiSpam();
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();
            NodeList antiSpamChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < antiSpamChildren.getLength(); k++) { 
    			if (antiSpamChildren.item(k).getNodeName().equals("RECORD")) { 
	       			Node recordNode = antiSpamChildren.item(k);
	       			NodeList recordChildren = recordNode.getChildNodes();
	       			boolean ok = false;
	       			
	   				for (int l = 0; l < recordChildren.getLength(); l++) { 
	   					// The ID text is compared as a string with the decimal form of _iID. For
	   					// example, "07" or " 7" would not match 7.
	   					if (recordChildren.item(l).getNodeName().equals("ANT_ID") && recordChildren.item(l).getTextContent().equals(_iID +"")) { 
	   						bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
	   						ok = true;
	   					}
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_IN_FROM")) 
	   						bm.setIsFrom(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_IN_TO")) 
	   						bm.setIsTo(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_IN_SUBJECT")) 
	   						bm.setIsSubject(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_IN_CONTENT")) 
	   						bm.setIsContent(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_CRITERIA")) 
	   						bm.setCriteria(recordChildren.item(l).getTextContent());
	   					
	   					if (recordChildren.item(l).getNodeName().equals("ANT_N")) 
	   						bm.setN(Integer.parseInt(recordChildren.item(l).getTextContent()));
	   				}
	   				
	   				// The flag is checked only after the whole record has been scanned, so fields
	   				// placed after ANT_ID are still read before returning.
	   				if (ok)
	   					return bm;
		   		}
		   	}
		} catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);} 
		  catch (IOException e)	{CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
		  catch (DOMException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
		
		// Null means no RECORD had the ID, or a caught parse, I/O or DOM error occurred.
		return null;
	}
	
	/**
	 * Updates a record by ID <br>
	 * Input : CL_BeanAntiSpam
	 * Output : null
	 */
	public static void updateRecordByID(CL_BeanAntiSpam _bm) { 
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();
            NodeList antiSpamChildren = doc.getDocumentElement().getChildNodes();
			
			for (int k = 0; k < antiSpamChildren.getLength(); k++) { 
    			if (antiSpamChildren.item(k).getNodeName().equals("RECORD")) { 
	       			Node recordNode = antiSpamChildren.item(k);
	       			NodeList recordChildren = recordNode.getChildNodes();
	       			// The flag turns on only when the ANT_ID child is reached. Fields placed
	       			// before ANT_ID in a record are therefore left unchanged, which relies on
	       			// ANT_ID coming first, as addRecord writes it. ANT_N is never changed here;
	       			// updateNAll changes it.
	       			boolean ok = false;
	       			
	   				for (int l = 0; l < recordChildren.getLength(); l++) {
	   					// Matching is by string equality with the bean's ID, the same way as in
	   					// selectRecordByID.
	   					if (recordChildren.item(l).getNodeName().equals("ANT_ID") && recordChildren.item(l).getTextContent().equals(_bm.getID() +"")) 
	   						ok = true;
	   					
	   					if (ok && recordChildren.item(l).getNodeName().equals("ANT_IN_FROM")) 
	   						recordChildren.item(l).setTextContent(_bm.getIsFrom() +"");
	   					
	   					if (ok && recordChildren.item(l).getNodeName().equals("ANT_IN_TO")) 
	   						recordChildren.item(l).setTextContent(_bm.getIsTo() +"");
	   					
	   					if (ok && recordChildren.item(l).getNodeName().equals("ANT_IN_SUBJECT")) 
	   						recordChildren.item(l).setTextContent(_bm.getIsSubject() +"");
	   					
	   					if (ok && recordChildren.item(l).getNodeName().equals("ANT_IN_CONTENT")) 
	   						recordChildren.item(l).setTextContent(_bm.getIsContent() +"");
	   					
	   					if (ok && recordChildren.item(l).getNodeName().equals("ANT_CRITERIA")) 
	   						recordChildren.item(l).setTextContent(_bm.getCriteria());
	   				}
		   		}
		   	}
			
			// The document is written back even if no record matched. The content stays the same,
			// though indentation may change.
			transformXml(doc);
		} catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);} 
		  catch (IOException e)	{CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
		  catch (DOMException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
	}
	
	/**
	 * Updates the N value of all given records
	 * Input: ArrayList<CL_BeanAntiSpam>
	 * Output: null 
	 */
	public static void updateNAll(ArrayList<CL_BeanAntiSpam> _al) { 
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();
			
            // The records are scanned once for each bean, so the work is the number of beans times
            // the number of records. For example, 10 beans and 50 records mean 500 record visits.
            for (int s = 0; s < _al.size(); s++) { 
				NodeList antiSpamChildren = doc.getDocumentElement().getChildNodes();
				for (int k = 0; k < antiSpamChildren.getLength(); k++) { 
					if (antiSpamChildren.item(k).getNodeName().equals("RECORD")) { 
		       			Node recordNode = antiSpamChildren.item(k);
		       			NodeList recordChildren = recordNode.getChildNodes();
		       			boolean ok = false;
		       			
		   				for (int l = 0; l < recordChildren.getLength(); l++) { 
		   					// Unlike updateRecordByID, the ID is compared numerically, so "07"
		   					// matches 7. A non-numeric ANT_ID throws NumberFormatException, which
		   					// is not caught here.
		   					if (recordChildren.item(l).getNodeName().equals("ANT_ID") && Integer.parseInt(recordChildren.item(l).getTextContent()) == _al.get(s).getID()) 
		   						ok = true;
		   					
		   					// As in updateRecordByID, ANT_N is changed only if it comes after
		   					// ANT_ID inside the record.
		   					if (ok && recordChildren.item(l).getNodeName().equals("ANT_N")) 
		   						recordChildren.item(l).setTextContent(_al.get(s).getN() +"");
		   				}
			   		}
			   	}
			}
            // All N changes are saved in one write after every bean has been applied.
            transformXml(doc);
		} catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);} 
		  catch (IOException e)	{CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
		  catch (DOMException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
	}
	
	/**
	 * Add a record into de database
	 * Input : CL_BeanAntiSpam
	 * Output : null
	 */
	public static void addRecord(CL_BeanAntiSpam _bc) { 	
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();
            // The seven child elements are built in a fixed order with ANT_ID first. The update
            // methods depend on that order because their flag is set at ANT_ID.
            Node itemChild = doc.createElement("RECORD");
            Node item = doc.createElement("ANT_ID");
            itemChild.appendChild(item);
            // maxIndex parses the file from disk again, and the new record is not yet written, so
            // the ID is one above the highest stored ID. For example, stored IDs 1, 2 and 5 give
            // 6. The bean's own ID is ignored.
            Node value = doc.createTextNode(maxIndex() + "");
            item.appendChild(value);
            
            item = doc.createElement("ANT_IN_FROM");
            itemChild.appendChild(item);
            value = doc.createTextNode(_bc.getIsFrom() + "");
            item.appendChild(value);
            
            item = doc.createElement("ANT_IN_TO");
            itemChild.appendChild(item);
            value = doc.createTextNode(_bc.getIsTo() + "");
            item.appendChild(value);
            
            item = doc.createElement("ANT_IN_SUBJECT");
            itemChild.appendChild(item);
            value = doc.createTextNode(_bc.getIsSubject() + "");
            item.appendChild(value);
            
            item = doc.createElement("ANT_IN_CONTENT");
            itemChild.appendChild(item);
            value = doc.createTextNode(_bc.getIsContent() + "");
            item.appendChild(value);
            
            item = doc.createElement("ANT_CRITERIA");
            itemChild.appendChild(item);
            // String concatenation turns a null criteria into the text "null".
            value = doc.createTextNode(_bc.getCriteria() + "");
            item.appendChild(value);
            
            item = doc.createElement("ANT_N");
            itemChild.appendChild(item);
            value = doc.createTextNode(_bc.getN() + "");
            item.appendChild(value);
            
			// The record is appended to the document's first child. That is the root element only
			// when nothing, such as a comment or doctype, comes before it.
			Node recordChild = doc.getFirstChild();
            recordChild.appendChild(itemChild);
            // normalize merges adjacent text nodes under the root before the document is written.
            doc.getDocumentElement().normalize();
            transformXml(doc);
		} catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);} 
		  catch (IOException e)	{CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
	}
	
	/**
	 * Delete selected rows from table <br>
	 * Input : JTable, int[]
	 * Output : null 
	 */
	public static void deleteRecordsFromTable(JTable _table, int[] _iTable) {
		// _iTable maps a table row index to a record ID. Example: selected rows {0, 2} with
		// _iTable {4, 9, 12} remove the records with IDs 4 and 12.
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();
            NodeList antiSpamChildren = doc.getDocumentElement().getChildNodes();
			
			for (int i = 0; i < _table.getSelectedRows().length; i++) {
				// getChildNodes returns a live list, so removing a RECORD shortens the list at
				// once and shifts later items down by one.
				for (int k = 0; k < antiSpamChildren.getLength(); k++) { 
	    			if (antiSpamChildren.item(k).getNodeName().equals("RECORD")) { 
		       			Node recordNode = antiSpamChildren.item(k);
		       			NodeList recordChildren = recordNode.getChildNodes();
		       			
		   				for (int l = 0; l < recordChildren.getLength(); l++) { 
		   					// The ID found through the selected row is compared as a string with
		   					// the ANT_ID text. The whole RECORD is removed through its parent.
		   					if (recordChildren.item(l).getNodeName().equals("ANT_ID") && recordChildren.item(l).getTextContent().equals(_iTable[_table.getSelectedRows()[i]] +"")) {
		   						antiSpamChildren.item(k).getParentNode().removeChild(antiSpamChildren.item(k));
		   					}
		   				}
			   		}
			   	}
			}
			// All removals are saved in one write after every selected row has been handled.
			transformXml(doc);
		} catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);} 
		  catch (IOException e)	{CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
	}
	
	/**
	 * Writes the document back to the XML file
	 * Input: Document
	 * Output: null
	 */
	public static void transformXml (Document _document) { 
       	// An identity transform writes the whole DOM to XMLFILE and replaces the file's contents.
       	// Any exception is only shown in a dialog, so callers cannot tell that the write failed.
       	try { 
            Source source = new DOMSource(_document);
            File file = new File(XMLFILE);
            Result resultat = new StreamResult(file);
            TransformerFactory fabrique = TransformerFactory.newInstance();
            Transformer transformer = fabrique.newTransformer();
            // Indenting adds whitespace text nodes. The readers in this class filter children by
            // element name, so those nodes are skipped on the next read.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(source, resultat);
        } 
       	catch (Exception e) { CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);}
    }
}
