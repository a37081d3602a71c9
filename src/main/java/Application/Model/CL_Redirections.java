/*
 * Stores redirection rules as RECORD elements in one XML file, and offers read, look-up, update,
 * insert and delete operations on them. Each operation parses the whole file afresh into a DOM and
 * walks the root's RECORD children and their named field elements. The writing operations then
 * hand the changed DOM to transformXml, which overwrites the file. No DOM or cache is kept between
 * calls, so each call sees the file as last written. Parse and I/O failures are not thrown to
 * callers: they are shown in an error dialog, and the method falls through to its default result.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanRedirection;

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

public class CL_Redirections implements CL_Constants
{
	/**
	 * Path of the redirection store, built once from the default base directory when the class
	 * loads; every method reads and writes this one file.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/REDIRECTIONS.XML";
	
	/**
	 * Returns one more than the largest RED_ID found, which gives the next free ID. With RED_IDs 3
	 * and 7 it returns 8. With no records, or when the file cannot be read, it returns 1. RED_ID
	 * text must be a plain integer, or parseInt throws.
	 */
	public static int maxIndex()
	{
		int iMaxIndex = 0;
		
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList redirectionsChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < redirectionsChildren.getLength(); k++)
				if(redirectionsChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node recordNode = redirectionsChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					// Only direct children of each RECORD are examined; whitespace text nodes have
					// other node names and fail the name test.
					for(int i = 0; i < recordChildren.getLength(); i++)
						if(recordChildren.item(i).getNodeName().equals("RED_ID") && iMaxIndex < Integer.parseInt(recordChildren.item(i).getTextContent()))
							iMaxIndex = Integer.parseInt(recordChildren.item(i).getTextContent());
				}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		
		// The +1 is applied even after a caught failure, so callers then get 1.
		return iMaxIndex + 1;
	}
	
	/**
	 * Builds one bean per RECORD, filling each field whose element is present; absent elements
	 * leave the bean's defaults. Flags use Boolean.parseBoolean, so any text other than a
	 * case-insensitive true becomes false.
	 */
	public static ArrayList<CL_BeanRedirection> selectAll()
	{
		ArrayList<CL_BeanRedirection> al = new ArrayList<CL_BeanRedirection>();
		
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList redirectionsChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < redirectionsChildren.getLength(); k++)
				if(redirectionsChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node recordNode = redirectionsChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// A fresh bean for each record, so records never share field values.
					CL_BeanRedirection bm = new CL_BeanRedirection();
					
					for(int i = 0; i < recordChildren.getLength(); i++)
					{
						// Each child is tested against every field name, and elements with names
						// not listed here are ignored.
						if(recordChildren.item(i).getNodeName().equals("RED_ID"))
							bm.setID(Integer.parseInt(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_IN_FROM"))
							bm.setIsFrom(Boolean.parseBoolean(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_IN_TO"))
							bm.setIsTo(Boolean.parseBoolean(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_IN_SUBJECT"))
							bm.setIsSubject(Boolean.parseBoolean(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_IN_CONTENT"))
							bm.setIsContent(Boolean.parseBoolean(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_CRITERIA"))
							bm.setCriteria(recordChildren.item(i).getTextContent());
						if(recordChildren.item(i).getNodeName().equals("RED_N"))
							bm.setN(Integer.parseInt(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_EMAILREDIRECTION"))
							bm.setEmailRedirection(recordChildren.item(i).getTextContent());
					}
					
					al.add(bm);
				}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		
		// Sorted by the bean's own natural ordering before returning. After a read or parse
		// failure the list is empty and is returned as is.
		Collections.sort(al);
		
		return al;
	}
	
	/**
	 * Returns the record whose RED_ID text equals the decimal form of _iID, or null when no record
	 * matches or reading fails. The match is a string comparison, so stored text such as 07 or "
	 * 7" does not match 7.
	 */
	public static CL_BeanRedirection selectRecordByID(int _iID)
	{
		CL_BeanRedirection bm = new CL_BeanRedirection();
		
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList redirectionsChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < redirectionsChildren.getLength(); k++)
				if(redirectionsChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node recordNode = redirectionsChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// ok marks that this RECORD held the wanted ID. The bean is returned as soon
					// as that record has been read, so later records are not visited.
					boolean ok = false;
					
					for(int i = 0; i < recordChildren.getLength(); i++)
					{
						if(recordChildren.item(i).getNodeName().equals("RED_ID") && recordChildren.item(i).getTextContent().equals(_iID + ""))
						{
							bm.setID(Integer.parseInt(recordChildren.item(i).getTextContent()));
							ok = true;
						}
						if(recordChildren.item(i).getNodeName().equals("RED_IN_FROM"))
							bm.setIsFrom(Boolean.parseBoolean(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_IN_TO"))
							bm.setIsTo(Boolean.parseBoolean(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_IN_SUBJECT"))
							bm.setIsSubject(Boolean.parseBoolean(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_IN_CONTENT"))
							bm.setIsContent(Boolean.parseBoolean(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_CRITERIA"))
							bm.setCriteria(recordChildren.item(i).getTextContent());
						if(recordChildren.item(i).getNodeName().equals("RED_N"))
							bm.setN(Integer.parseInt(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("RED_EMAILREDIRECTION"))
							bm.setEmailRedirection(recordChildren.item(i).getTextContent());
					}
					
					if(ok)
						return bm;
				}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		
		return null;
	}
	
	/**
	 * Rewrites the flag, criteria and redirection address elements of the record whose RED_ID text
	 * equals the bean's ID, then saves the file. RED_ID and RED_N are never written here; RED_N
	 * changes only through updateNAll. If no record matches, the file is still rewritten with the
	 * same content.
	 */
	public static void updateRecordByID(CL_BeanRedirection _bm)
	{
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList redirectionsChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < redirectionsChildren.getLength(); k++)
				if(redirectionsChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node recordNode = redirectionsChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// ok turns true at the RED_ID element and stays true for the rest of that
					// record. Only field elements that follow RED_ID in document order are
					// overwritten; addRecord writes RED_ID first, which places every field after
					// it.
					boolean ok = false;
					
					for(int i = 0; i < recordChildren.getLength(); i++)
					{
						if(recordChildren.item(i).getNodeName().equals("RED_ID") && recordChildren.item(i).getTextContent().equals(_bm.getID() + ""))
							ok = true;
						if(ok)
						{
							if(recordChildren.item(i).getNodeName().equals("RED_IN_FROM"))
								recordChildren.item(i).setTextContent(_bm.getIsFrom() + "");
							if(recordChildren.item(i).getNodeName().equals("RED_IN_TO"))
								recordChildren.item(i).setTextContent(_bm.getIsTo() + "");
							if(recordChildren.item(i).getNodeName().equals("RED_IN_SUBJECT"))
								recordChildren.item(i).setTextContent(_bm.getIsSubject() + "");
							if(recordChildren.item(i).getNodeName().equals("RED_IN_CONTENT"))
								recordChildren.item(i).setTextContent(_bm.getIsContent() + "");
							if(recordChildren.item(i).getNodeName().equals("RED_CRITERIA"))
								recordChildren.item(i).setTextContent(_bm.getCriteria());
							if(recordChildren.item(i).getNodeName().equals("RED_EMAILREDIRECTION"))
								recordChildren.item(i).setTextContent(_bm.getEmailRedirection());
						}
					}
				}
			
			// Saves the whole DOM back over the file once, after every record has been scanned.
			transformXml(doc);
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * For each bean in _al, finds the record with the same RED_ID and overwrites its RED_N with
	 * the bean's N, then saves once. Unlike the text match in updateRecordByID, this compares
	 * parsed integers, so a stored 07 matches ID 7.
	 */
	public static void updateNAll(ArrayList<CL_BeanRedirection> _al)
	{
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			
			for(int j = 0; j < _al.size(); j++)
			{
				// The root's children are rescanned for every bean, so the work grows with beans
				// times records. A bean with no matching record changes nothing.
				NodeList redirectionsChildren = doc.getDocumentElement().getChildNodes();
				
				for(int k = 0; k < redirectionsChildren.getLength(); k++)
					if(redirectionsChildren.item(k).getNodeName().equals("RECORD"))
					{
						Node recordNode = redirectionsChildren.item(k);
						NodeList recordChildren = recordNode.getChildNodes();
						boolean ok = false;
						
						for(int i = 0; i < recordChildren.getLength(); i++)
						{
							if(recordChildren.item(i).getNodeName().equals("RED_ID") && Integer.parseInt(recordChildren.item(i).getTextContent()) == _al.get(j).getID())
								ok = true;
							if(ok)
							{
								if(recordChildren.item(i).getNodeName().equals("RED_N"))
									recordChildren.item(i).setTextContent(_al.get(j).getN() + "");
							}
						}
					}
			}
			
			transformXml(doc);
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Appends a new RECORD built from _bc and saves the file. The bean's own ID is ignored: RED_ID
	 * comes from maxIndex, which reparses the file before this write, so a store holding IDs 3 and
	 * 7 gets a new record with ID 8. Fields are written in a fixed order, with RED_ID first.
	 */
	public static void addRecord(CL_BeanRedirection _bc)
	{
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			Node itemChild = doc.createElement("RECORD");
			Node item = doc.createElement("RED_ID");
			itemChild.appendChild(item);
			Node value = doc.createTextNode(maxIndex() + "");
			item.appendChild(value);
			item = doc.createElement("RED_IN_FROM");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getIsFrom() + "");
			item.appendChild(value);
			item = doc.createElement("RED_IN_TO");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getIsTo() + "");
			item.appendChild(value);
			item = doc.createElement("RED_IN_SUBJECT");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getIsSubject() + "");
			item.appendChild(value);
			item = doc.createElement("RED_IN_CONTENT");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getIsContent() + "");
			item.appendChild(value);
			item = doc.createElement("RED_CRITERIA");
			itemChild.appendChild(item);
			// The string concatenation turns a null criteria or address into the literal text
			// null.
			value = doc.createTextNode(_bc.getCriteria() + "");
			item.appendChild(value);
			item = doc.createElement("RED_N");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getN() + "");
			item.appendChild(value);
			item = doc.createElement("RED_EMAILREDIRECTION");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getEmailRedirection() + "");
			item.appendChild(value);
			// The record is attached under the document's first child, which is taken to be the
			// root container of the RECORD elements.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);
			// normalize merges adjacent text nodes before saving.
			doc.getDocumentElement().normalize();
			transformXml(doc);
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Deletes the records for the rows now selected in _table. Each selected row index is used as
	 * an index into _iTable, which must hold the ID shown on that row. The record whose RED_ID
	 * text equals that ID is removed; for example, selected row 2 with _iTable[2] = 15 removes the
	 * record with RED_ID 15. The file is saved once at the end.
	 */
	public static void deleteRecordsFromTable(JTable _table, int[] _iTable)
	{
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList redirectionsChildren = doc.getDocumentElement().getChildNodes();
			
			// getSelectedRows is read from the table on every pass, so the selection must not
			// change while this runs.
			for(int i = 0; i < _table.getSelectedRows().length; i++)
				for(int k = 0; k < redirectionsChildren.getLength(); k++)
					if(redirectionsChildren.item(k).getNodeName().equals("RECORD"))
					{
						Node recordNode = redirectionsChildren.item(k);
						NodeList recordChildren = recordNode.getChildNodes();
						
						for(int l = 0; l < recordChildren.getLength(); l++)
							if(recordChildren.item(l).getNodeName().equals("RED_ID") && recordChildren.item(l).getTextContent().equals(_iTable[_table.getSelectedRows()[i]] + ""))
								redirectionsChildren.item(k).getParentNode().removeChild(redirectionsChildren.item(k));
					}
			
			transformXml(doc);
		}
		catch (SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Serialises _document over the store file with indentation and UTF-8 encoding, replacing its
	 * previous content. Any exception, including transformer setup errors, is shown in an error
	 * dialog and is not thrown.
	 */
	public static void transformXml(Document _document)
	{
		try
		{
			Source source = new DOMSource(_document);
			File file = new File(XMLFILE);
			Result resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
	}
}
