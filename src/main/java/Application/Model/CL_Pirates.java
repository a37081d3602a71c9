/*
 * Loads the list of blocked users from the file at PATH_PIRATES, turning each RECORD under the
 * root into a bean holding its PIR_USER text. Read or parse errors are reported in an error dialog
 * and leave the list empty or partial, and the list is rebuilt from the file on each call.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Util.CL_OptionPane;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * CL_Pirates.java -
 * Pirates list downloaded from the vendor's site (PIR_USER records).
 */
public class CL_Pirates implements CL_Constants
{
	public static ArrayList<CL_BeanPirate> selectAll()
	{
		ArrayList<CL_BeanPirate> al = new ArrayList<CL_BeanPirate>();
		
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(PATH_PIRATES)));
			DOMParser prsr = new DOMParser();
			/* No external entities in a downloaded file */
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// With external DTD loading also off, the non-validating parser does not fetch any DTD
			// the DOCTYPE names, so parsing reads only the local file.
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList piratesChildren = doc.getDocumentElement().getChildNodes();
			
			for(int k = 0; k < piratesChildren.getLength(); k++)
				if(piratesChildren.item(k).getNodeName().equals("RECORD"))
				{
					NodeList recordChildren = piratesChildren.item(k).getChildNodes();
					CL_BeanPirate bp = new CL_BeanPirate();
					
					// A record with no PIR_USER is still added with a null user, and if PIR_USER
					// appears twice the last one wins.
					for(int i = 0; i < recordChildren.getLength(); i++)
						if(recordChildren.item(i).getNodeName().equals("PIR_USER"))
							bp.setUser(recordChildren.item(i).getTextContent());
					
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
}
