/*
 * Stores exclude rules as RECORD elements under the root of an XML file and converts them to and
 * from CL_BeanExclude objects. Every public method except transformXml opens the whole file and
 * parses it again, walks the root's RECORD children, and reads or edits their EXC_* child elements
 * by name. Write methods change the in-memory DOM and then call transformXml, which rewrites the
 * entire file, so the file on disk is the only state shared between calls. Parse errors, I/O
 * errors and, in some methods, DOM errors are shown in an error dialog and swallowed, so callers
 * get an empty, partial or null result instead of an exception.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanExclude;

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

/**
 * CL_Excludes.java -
 * CL_Excludes Object.
 * 
 */
public class CL_Excludes implements CL_Constants {

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////// CONSTANTS
	// ////////////////////////// ////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////

	/** Database file */
	private static String XMLFILE = CL_Path.getDefault() + "XML/EXCLUDES.XML";

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////// USEFULL METHODS
	// ////////////////////////// /////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Create a parser that doesn't resolve external entities.
	 * 
	 * @return DOMParser
	 * @throws SAXException if a feature isn't supported
	 */
	private static DOMParser createParser() throws SAXException {
		// Every method gets a new parser from here. The three features stop it from fetching
		// external general or parameter entities and from loading an external DTD.
		DOMParser prsr = new DOMParser();
		prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return prsr;
	}

	/**
	 * Return the max ID of a record.
	 * 
	 * @return int
	 */
	public static int maxIndex() {

		// The result is the largest EXC_ID found plus one, so it serves as the next free ID. For
		// stored IDs 3, 7 and 5 it returns 8. With no RECORD or no EXC_ID it returns 1. After a
		// caught parse or I/O error it returns whatever maximum had been reached, plus one.
		int iMaxIndex = 0;

		try {

			/* Calling a parser */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE))); 
			DOMParser prsr = createParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();	
			NodeList excludesChildren = doc.getDocumentElement().getChildNodes();

			for (int k=0;k<excludesChildren.getLength();k++) {
				
				// Only children named RECORD count; whitespace text nodes between elements are
				// also children of the root, and they fail this test and are skipped.
				if(excludesChildren.item(k).getNodeName().equals("RECORD")) {
					
					Node recordNode = excludesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					for (int l=0;l<recordChildren.getLength();l++) {					
						
						if(recordChildren.item(l).getNodeName().equals("EXC_ID")) {
							
							// The text is parsed as a decimal int. Non-numeric text throws
							// NumberFormatException, which neither catch block below handles, so
							// it reaches the caller.
							if(iMaxIndex < Integer.parseInt(recordChildren.item(l).getTextContent()))
								
								iMaxIndex = Integer.parseInt(recordChildren.item(l).getTextContent());
							
						}
					}
				}
			}
			
		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		
		return 	iMaxIndex + 1;
		
	}
	
	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////// CRUD METHODS
	// ////////////////////////// ///////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Get all excludes from database.
	 * 
	 * @return ArrayList<CL_BeanExclude>
	 */
	public static ArrayList<CL_BeanExclude> selectAll() {

		/* Create an empty Excludes'List */
		ArrayList<CL_BeanExclude> al = new ArrayList<CL_BeanExclude>();
		
		// Builds one bean per RECORD in file order and then sorts the list by CL_BeanExclude's
		// natural ordering. After a caught error, the records read so far are still sorted and
		// returned.
		try {
			
			/* Calling a parser */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE))); 
			DOMParser prsr = createParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();	
			NodeList excludesChildren = doc.getDocumentElement().getChildNodes();

			for (int k=0;k<excludesChildren.getLength();k++) {
				
				if(excludesChildren.item(k).getNodeName().equals("RECORD")) {
					
					Node recordNode = excludesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					// A new bean is made for each record, so any EXC_* element the record lacks
					// leaves that property at the bean's own initial value.
					CL_BeanExclude bm = new CL_BeanExclude();
					
					for (int l=0;l<recordChildren.getLength();l++) {
						
						if(recordChildren.item(l).getNodeName().equals("EXC_ID")) {
							bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_IN_FROM")) {
							bm.setIsFrom(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_IN_TO")) {
							bm.setIsTo(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_IN_SUBJECT")) {
							bm.setIsSubject(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_IN_CONTENT")) {
							bm.setIsContent(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_CRITERIA")) {
							bm.setCriteria(recordChildren.item(l).getTextContent());
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_N")) {
							bm.setN(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
					}
					al.add(bm);
					
				}
			}
		
		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}

		/* Euh non je vou trie ca pardi ! */
		Collections.sort(al);
		
		/* Return data */
		return al;

	}
	
	/**
	 * Get one exclude from his id.
	 * 
	 * @param _iID ID's exclude
	 * @return CL_BeanExclude
	 */
	public static CL_BeanExclude selectRecordByID(int _iID) {
		
		/* Exclude */
		CL_BeanExclude bm = new CL_BeanExclude();	

		// Scans records in file order and returns the first whose EXC_ID text equals the decimal
		// form of _iID. The match is on strings, so stored text such as "07" does not match 7.
		// Returns null when no record matches or after a caught error.
		try {
			
			/* Parse */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = createParser();
			prsr.parse(src);
			
			/* Document */
			Document doc = prsr.getDocument();	
			NodeList excludesChildren = doc.getDocumentElement().getChildNodes();
			
			// The same bean receives the fields of every record scanned. ok becomes true only when
			// the matching EXC_ID is seen, and it is tested after the whole record has been read,
			// so the matching record's fields are loaded whether they come before or after EXC_ID.
			boolean ok = false;
			
			for (int k=0;k<excludesChildren.getLength();k++) {
				
				if(excludesChildren.item(k).getNodeName().equals("RECORD")) {
					
					Node recordNode = excludesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					for (int l=0;l<recordChildren.getLength();l++) {
						
						if(recordChildren.item(l).getNodeName().equals("EXC_ID")) {
							if(recordChildren.item(l).getTextContent().equals(""+_iID)) {
								bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
								ok = true;
							}
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_IN_FROM")) {
							bm.setIsFrom(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_IN_TO")) {
							bm.setIsTo(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_IN_SUBJECT")) {
							bm.setIsSubject(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_IN_CONTENT")) {
							bm.setIsContent(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_CRITERIA")) {
							bm.setCriteria(recordChildren.item(l).getTextContent());
						}
						if(recordChildren.item(l).getNodeName().equals("EXC_N")) {
							bm.setN(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
					}
					
					if(ok)
						return bm;
				}
			}
			
		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (DOMException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		}
		
		/* RETURN NULL IF NOT FOUND */
		return null;
	}

	/**
	 * Update a record from his id.
	 * 
	 * @param _bm CL_BeanExclude record content
	 */
	public static void updateRecordByID(CL_BeanExclude _bm){

		// Copies the four flags and the criteria of _bm into the record whose EXC_ID text equals
		// _bm's ID. EXC_ID and EXC_N are not changed here; updateNAll writes EXC_N.
		try {
			
			/* Create a parser */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE))); 
			DOMParser prsr = createParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();	
			NodeList excludesChildren = doc.getDocumentElement().getChildNodes();
			
			for (int k=0;k<excludesChildren.getLength();k++) {
				
				if(excludesChildren.item(k).getNodeName().equals("RECORD")) {
					
					Node recordNode = excludesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// ok is reset for each record and becomes true only when that record's EXC_ID
					// is reached, so only fields that come after EXC_ID are updated. Records built
					// by addRecord put EXC_ID first, which meets this rule.
					boolean ok = false;
					
					for (int l=0;l<recordChildren.getLength();l++) {					
						
						if(recordChildren.item(l).getNodeName().equals("EXC_ID")) {
							if(recordChildren.item(l).getTextContent().equals(""+_bm.getID()))
								ok = true;
						}
						if(ok){
							if(recordChildren.item(l).getNodeName().equals("EXC_IN_FROM")) {
								// ""+boolean writes "true" or "false", the same text that
								// Boolean.parseBoolean reads back in selectAll.
								recordChildren.item(l).setTextContent(""+_bm.getIsFrom());
							}
							if(recordChildren.item(l).getNodeName().equals("EXC_IN_TO")) {
								recordChildren.item(l).setTextContent(""+_bm.getIsTo());
							}
							if(recordChildren.item(l).getNodeName().equals("EXC_IN_SUBJECT")) {
								recordChildren.item(l).setTextContent(""+_bm.getIsSubject());
							}
							if(recordChildren.item(l).getNodeName().equals("EXC_IN_CONTENT")) {
								recordChildren.item(l).setTextContent(""+_bm.getIsContent());
							}
							if(recordChildren.item(l).getNodeName().equals("EXC_CRITERIA")) {
								// setTextContent replaces all of the element's children with a
								// single text node holding the criteria.
								recordChildren.item(l).setTextContent(_bm.getCriteria());
							}
						}						
					}					
				}
			}
			// Runs even when no record matched, so any successful parse leads to the file being
			// re-serialized.
			transformXml(doc);
			
		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (DOMException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		}
		
	}
	
	/**
	 * Update many records from their N values.
	 * 
	 * @param _al ArrayList<CL_BeanExclude>
	 */
	public static void updateNAll(ArrayList<CL_BeanExclude> _al) {

		// For each bean in _al, scans every record and writes the bean's N into EXC_N of the
		// record with the same ID. The file is rewritten once, after all beans are done, and the
		// work grows as beans times records.
		try {
			
			/* Create a parser */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE))); 
			DOMParser prsr = createParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();	
			NodeList excludesChildren;
			
			for (int s=0;s<_al.size();s++) {
			
				// The list is fetched again for each bean. No nodes are added or removed here, so
				// each pass sees the same records.
				excludesChildren = doc.getDocumentElement().getChildNodes();
				
				for (int k=0;k<excludesChildren.getLength();k++) {
					
					if(excludesChildren.item(k).getNodeName().equals("RECORD")) {
						
						Node recordNode = excludesChildren.item(k);
						NodeList recordChildren = recordNode.getChildNodes();
						boolean ok = false;
						
						for(int l=0;l<recordChildren.getLength();l++){
											
							if(recordChildren.item(l).getNodeName().equals("EXC_ID")) {
								// Unlike the other lookups, IDs are compared as ints, so stored
								// "07" matches 7. Non-numeric EXC_ID text throws
								// NumberFormatException, which is not caught.
								if(Integer.parseInt(recordChildren.item(l).getTextContent()) == (_al.get(s)).getID())
									ok = true;
							}
							// As in updateRecordByID, EXC_N is updated only when it follows EXC_ID
							// within the record.
							if(ok){
								if(recordChildren.item(l).getNodeName().equals("EXC_N")) {
									recordChildren.item(l).setTextContent(""+_al.get(s).getN());
								}
							}
						}
					}
				}
			}
			transformXml(doc);
			
		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (DOMException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		}
		
	}
	
	/**
	 * Add a record in the database.
	 * 
	 * @param _bc CL_BeanExclude record content
	 */
	public static void addRecord(CL_BeanExclude _bc) {

		// Appends a new RECORD built from _bc and rewrites the file. Any ID held by _bc is
		// ignored. The new record gets maxIndex(), which reads the file from disk again, so with
		// stored IDs 3 and 7 the new record gets ID 8.
		try {
			
			/* Create a parser */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE))); 
			DOMParser prsr = createParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();	

			/////////////////// CREATE AND FILL RECORD IN DOCUMENT /////////////////////
			
			Node itemChild = doc.createElement("RECORD");
			
			// Children are created in a fixed order with EXC_ID first, which the update methods
			// rely on to reach the fields that follow it.
			Node item = doc.createElement("EXC_ID");
			itemChild.appendChild(item);
			Node value = doc.createTextNode(""+maxIndex());
			item.appendChild(value);
			
			item = doc.createElement("EXC_IN_FROM");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getIsFrom()+"");
			item.appendChild(value);
			
			item = doc.createElement("EXC_IN_TO");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getIsTo()+"");
			item.appendChild(value);
			
			item = doc.createElement("EXC_IN_SUBJECT");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getIsSubject()+"");
			item.appendChild(value);
			
			item = doc.createElement("EXC_IN_CONTENT");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getIsContent()+"");
			item.appendChild(value);
			
			item = doc.createElement("EXC_CRITERIA");
			itemChild.appendChild(item);
			// String concatenation turns a null criteria into the text "null".
			value = doc.createTextNode(_bc.getCriteria()+"");
			item.appendChild(value);
			
			item = doc.createElement("EXC_N");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getN()+"");
			item.appendChild(value);
			
			// The record goes under the document's first child, which is the root element when
			// nothing such as a comment or processing instruction comes before it.
			Node recordChild = doc.getFirstChild();		
			recordChild.appendChild(itemChild);
						
			// normalize merges adjacent text nodes under the root before the document is written.
			doc.getDocumentElement().normalize();
			
			transformXml(doc);
					
		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	/**
	 * Delete many excludes from the database.
	 * 
	 * @param _table JTable
	 * @param _iTable Excludes index
	 */
	public static void deleteRecordsFromTable(JTable _table, int[] _iTable) {

		// Removes the records whose IDs belong to the table's selected rows, then rewrites the
		// file once. _iTable maps a table row index to an exclude ID. For example, with rows 0 and
		// 2 selected and _iTable {5, 9, 12}, the records with EXC_ID 5 and 12 are removed. IDs are
		// compared as strings.
		try {
						
			/* Create a parser */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE))); 
			DOMParser prsr = createParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();	
			NodeList excludesChildren = doc.getDocumentElement().getChildNodes();
			
			for (int i=0;i<_table.getSelectedRows().length;i++) {		
					
				for (int k=0;k<excludesChildren.getLength();k++) {
					
					if(excludesChildren.item(k).getNodeName().equals("RECORD")) {
						
						Node recordNode = excludesChildren.item(k);
						NodeList recordChildren = recordNode.getChildNodes();

						for (int l=0;l<recordChildren.getLength();l++) {
									
							if(recordChildren.item(l).getNodeName().equals("EXC_ID")) {
								// The match compares the record's EXC_ID text with the decimal
								// form of the ID mapped from the selected row. The record is then
								// detached through its parent, the root element.
								if(recordChildren.item(l).getTextContent().equals(""+_iTable[_table.getSelectedRows()[i]]))
									excludesChildren.item(k).getParentNode().removeChild(excludesChildren.item(k));
							}
						}
					}
				}	
			}	
			transformXml(doc);
			
		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		}
		
	}
	
    /**
     * Transform a document into a xml file.
     * 
     * @param _document
     */
    public static void transformXml(Document _document) {
    	
		// Serializes the whole document to XMLFILE and replaces its previous contents. INDENT adds
		// line breaks and indentation, and ENCODING sets UTF-8 for the declaration and the bytes
		// written. Any exception, including transformer setup errors, is shown in a dialog and not
		// rethrown, so callers cannot tell whether the write succeeded.
		try {
						
		    Source source = new DOMSource(_document);
		    File file = new File(XMLFILE);
		    Result resultat = new StreamResult(file);
		
		    TransformerFactory fabrique = TransformerFactory.newInstance();
		    Transformer transformer = fabrique.newTransformer();
		    
	        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		    
		    transformer.transform(source, resultat);	    
		
		} catch (Exception e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
    	
    }
    
}
