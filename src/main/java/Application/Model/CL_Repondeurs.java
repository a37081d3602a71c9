/*
 * Stores records with REP_ID, REP_OBJET and REP_TEXTE fields as RECORD elements in one XML file,
 * and offers listing, look-up by ID and in-place update. Each method parses the whole file into a
 * fresh DOM and walks the root's RECORD children. setRecordByID then passes the changed DOM to
 * transformXml, which overwrites the file. Parse and I/O failures are shown in an error dialog and
 * are not thrown.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanRepondeur;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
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

public class CL_Repondeurs implements CL_Constants
{
	/**
	 * Path of the store, fixed when the class loads; every method uses this one file.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/REPONDEURS.XML";
	
	/**
	 * Returns one bean per RECORD in file order, unsorted. Missing field elements leave the bean's
	 * defaults. On a read or parse failure the list is returned empty.
	 */
	public static ArrayList<CL_BeanRepondeur> selectAll()
	{
		ArrayList<CL_BeanRepondeur> al = new ArrayList<CL_BeanRepondeur>();
		
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList repondeursChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < repondeursChildren.getLength(); k++)
				if(repondeursChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node recordNode = repondeursChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// A fresh bean for each record, so records never share values.
					CL_BeanRepondeur bm = new CL_BeanRepondeur();
					
					for(int i = 0; i < recordChildren.getLength(); i++)
					{
						if(recordChildren.item(i).getNodeName().equals("REP_ID"))
							bm.setID(Integer.parseInt(recordChildren.item(i).getTextContent()));
						if(recordChildren.item(i).getNodeName().equals("REP_OBJET"))
							bm.setObjet(recordChildren.item(i).getTextContent());
						if(recordChildren.item(i).getNodeName().equals("REP_TEXTE"))
							bm.setTexte(recordChildren.item(i).getTextContent());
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
		
		return al;
	}
	
	/**
	 * Returns the record whose REP_ID text equals the decimal form of _iID, or null when none
	 * matches or reading fails. The ID is compared as text, so a stored 07 does not match 7.
	 */
	public static CL_BeanRepondeur getRecordByID(int _iID)
	{
		CL_BeanRepondeur bm = new CL_BeanRepondeur();
		
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList repondeursChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < repondeursChildren.getLength(); k++)
				if(repondeursChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node recordNode = repondeursChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// The bean is returned once the matching record has been fully read, and later
					// records are skipped.
					boolean ok = false;
					
					for(int i = 0; i < recordChildren.getLength(); i++)
					{
						if(recordChildren.item(i).getNodeName().equals("REP_ID") && recordChildren.item(i).getTextContent().equals(_iID + ""))
						{
							bm.setID(Integer.parseInt(recordChildren.item(i).getTextContent()));
							ok = true;
						}
						if(recordChildren.item(i).getNodeName().equals("REP_OBJET"))
							bm.setObjet(recordChildren.item(i).getTextContent());
						if(recordChildren.item(i).getNodeName().equals("REP_TEXTE"))
							bm.setTexte(recordChildren.item(i).getTextContent());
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
	 * Overwrites REP_OBJET and REP_TEXTE of the record whose REP_ID text equals the bean's ID,
	 * then saves the file even if nothing matched. Because ok becomes true at REP_ID, only
	 * elements after REP_ID in that record change. A null field is written as the text null.
	 */
	public static void setRecordByID(CL_BeanRepondeur _br)
	{
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList repondeursChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < repondeursChildren.getLength(); k++)
				if(repondeursChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node recordNode = repondeursChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					boolean ok = false;
					
					for(int i = 0; i < recordChildren.getLength(); i++)
					{
						if(recordChildren.item(i).getNodeName().equals("REP_ID") && recordChildren.item(i).getTextContent().equals(_br.getID() + ""))
							ok = true;
						if(ok)
						{
							if(recordChildren.item(i).getNodeName().equals("REP_OBJET"))
								recordChildren.item(i).setTextContent(_br.getObjet() + "");
							if(recordChildren.item(i).getNodeName().equals("REP_TEXTE"))
								recordChildren.item(i).setTextContent(_br.getTexte() + "");
						}
					}
				}
			
			// One save after the full scan.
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
	 * Serialises the DOM over the store file with indentation and UTF-8 encoding. Any exception
	 * goes to an error dialog and is not thrown.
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
