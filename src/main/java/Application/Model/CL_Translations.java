/*
 * Looks up one translated text by its numeric index in a per-language XML file. The file is parsed
 * into a DOM, and each RECORD under the root is scanned for a TRA_INDEX equal to the index
 * followed by a TRA_TEXTE, whose text is returned. Parse and read errors are shown in an error
 * dialog, and null is returned whenever no text is found.
 */
package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p>Titre : CL_Translations</p>
 * <p>Description : Translations</p>
 **/

public class CL_Translations implements CL_Constants {

	public static String translateByIndex(int _iIndex, String _sLang) {
		
		// For example, language code FR names XML/TRANSLATIONS_FR.XML under the default path.
		String XMLFILE = CL_Path.getDefault() + "XML/TRANSLATIONS_" + _sLang + ".XML";
		
		boolean bFound = false;
		
		try {
			
			InputSource is = new InputSource(new FileInputStream(new File(XMLFILE)));
			
			DOMParser parser = new DOMParser();

			/* No external entities */
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
			/** Encoding of the current language */ 
			is.setEncoding(CL_Languages.selectByCode(CL_Application.m_strLang).getEncoding());
			parser.parse(is);
	
			Document document = parser.getDocument();
			
			Node rootNode = document.getDocumentElement();

			NodeList first_level_nodes = rootNode.getChildNodes();
			
			/* For each 'RECORD' */
			for (int iIndexRecord = 0; iIndexRecord < first_level_nodes.getLength(); iIndexRecord++) {
	
				if (first_level_nodes.item(iIndexRecord).getNodeName().equals("RECORD")) {
					
					Node recordNode = first_level_nodes.item(iIndexRecord);
						
					NodeList record_nodes = recordNode.getChildNodes();
						
					// Reset per record so that an index matched in one record cannot release the
					// text of a later record.
					bFound = false;
					
					/** Index */
					for (int iIndexIndex = 0; iIndexIndex < record_nodes.getLength(); iIndexIndex++) {
						
						// The index is compared as its decimal string, so 7 matches only the exact
						// text 7, with no surrounding whitespace.
						if (record_nodes.item(iIndexIndex).getNodeName().equals("TRA_INDEX") && record_nodes.item(iIndexIndex).getTextContent().equals(_iIndex+"")) {
							
							bFound = true;
						}
						
						// Only a TRA_TEXTE placed after the matching TRA_INDEX within the same
						// record is returned.
						if (bFound && record_nodes.item(iIndexIndex).getNodeName().equals("TRA_TEXTE")) {
							
							return record_nodes.item(iIndexIndex).getTextContent();
						}
					}
					
				}
			}

		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), SOFTWARE, JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}
		
		// Reached when no record matches or after an error dialog.
		return null;
	}
}
