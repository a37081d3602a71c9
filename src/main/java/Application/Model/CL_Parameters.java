/*
 * Reads and writes the software's name/value settings kept in XML/PARAMETERS.XML under the install
 * folder. selectAll parses the whole file into beans, get scans that list for a name, and set
 * hands off to updateRecord, which edits the DOM in place and writes the full document back over
 * the file. Nothing is cached, so each get parses the file again and sees any set made before it.
 * Parse and read errors are shown to the user in an error dialog instead of being thrown.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanParameter;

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
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * CL_Parameters.java -
 * Parameters of the software (PAR_NAME / PAR_VALUE records).
 */
public class CL_Parameters implements CL_Constants
{
	/**
	 * Resolved once when the class loads, so it uses the install folder CL_Path gives at that
	 * moment.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/PARAMETERS.XML";
	
	/**
	 * Only RECORD children of the root are read; the name test skips text nodes and other elements
	 * between them. A record missing PAR_NAME or PAR_VALUE still yields a bean with that field
	 * left null. On a parse or read error the dialog is shown and the beans gathered so far, often
	 * none, are returned.
	 */
	public static ArrayList<CL_BeanParameter> selectAll()
	{
		ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>();
		
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList parametersChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < parametersChildren.getLength(); k++)
				if(parametersChildren.item(k).getNodeName().equals("RECORD"))
				{
					NodeList recordChildren = parametersChildren.item(k).getChildNodes();
					CL_BeanParameter bp = new CL_BeanParameter();
					
					for(int i = 0; i < recordChildren.getLength(); i++)
					{
						if(recordChildren.item(i).getNodeName().equals("PAR_NAME"))
							bp.setName(recordChildren.item(i).getTextContent());
						if(recordChildren.item(i).getNodeName().equals("PAR_VALUE"))
							bp.setValue(recordChildren.item(i).getTextContent());
					}
					
					al.add(bp);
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
	 * Returns the value of the first record whose name equals _sName, or null when none matches or
	 * the file could not be read.
	 */
	public static String get(String _sName)
	{
		ArrayList<CL_BeanParameter> al = selectAll();
		
		for(int i = 0; i < al.size(); i++)
			if(al.get(i).getName().equals(_sName))
				return al.get(i).getValue();
		
		return null;
	}
	
	public static void set(String _sName, String _sValue)
	{
		updateRecord(XMLFILE, _sName, _sValue);
	}
	
	/**
	 * Update the value of a parameter in a parameters file.
	 */
	static void updateRecord(String _sFile, String _sName, String _sValue)
	{
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(_sFile)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList parametersChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < parametersChildren.getLength(); k++)
				if(parametersChildren.item(k).getNodeName().equals("RECORD"))
				{
					NodeList recordChildren = parametersChildren.item(k).getChildNodes();
					// ok starts false for each record and turns on at its matching PAR_NAME, so a
					// PAR_VALUE is rewritten only if it comes after that name in the same record;
					// every record with the name is changed, not just the first.
					boolean ok = false;
					
					for(int i = 0; i < recordChildren.getLength(); i++)
					{
						Node item = recordChildren.item(i);
						if(item.getNodeName().equals("PAR_NAME") && item.getTextContent().equals(_sName))
							ok = true;
						if(ok && item.getNodeName().equals("PAR_VALUE"))
							item.setTextContent(_sValue);
					}
				}
			
			// The whole document is written back over the source file even when no record matched.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(doc), new StreamResult(new File(_sFile)));
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EmailChecker5", JOptionPane.ERROR_MESSAGE);
		}
	}
}
