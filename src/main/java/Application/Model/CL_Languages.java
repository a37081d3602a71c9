/*
 * Reads language records from an XML file as CL_BeanLanguage objects; nothing here writes to the
 * file. Each public method parses the file again with a parser that blocks external entities,
 * walks the root's RECORD children, and copies their LAN_* child elements into a bean. The two
 * lookups return the first matching record, or null when none matches or when a parse or I/O error
 * has been shown in a dialog.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * CL_Languages.java -
 * CL_Languages Object.
 * 
 */
public class CL_Languages implements CL_Constants {

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////// CONSTANTS
	// ////////////////////////// ////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////

	/** Database file */
	private static String XMLFILE = CL_Path.getDefault() + "XML/LANGUAGES.XML";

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
		// Same setup as for excludes: fetching external general and parameter entities and loading
		// an external DTD are turned off.
		DOMParser prsr = new DOMParser();
		prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return prsr;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////// CRUD METHODS
	// ////////////////////////// ///////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Get all Languages from database.
	 * 
	 * @return ArrayList<CL_BeanLanguage>
	 */
	public static ArrayList<CL_BeanLanguage> selectAll() {

		/* Create an empty Languages'List */
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		
		// Returns one bean per RECORD in the order they appear in the file, without sorting. After
		// a caught error, it returns the records read so far.
		try {
			
			/* Calling a parser */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE))); 
			DOMParser prsr = createParser();
			prsr.parse(src);
			
			/* Document */
			Document doc = prsr.getDocument();	
			NodeList languagesChildren = doc.getDocumentElement().getChildNodes();

			for (int k=0;k<languagesChildren.getLength();k++) {
				
				if(languagesChildren.item(k).getNodeName().equals("RECORD")) {
					
					Node recordNode = languagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					// A new bean is made for each record, so a missing LAN_* element leaves that
					// property at the bean's own initial value.
					CL_BeanLanguage bm = new CL_BeanLanguage();
					
					for (int l=0;l<recordChildren.getLength();l++) {
						
						if(recordChildren.item(l).getNodeName().equals("LAN_INDEX")) {
							// Non-numeric LAN_INDEX text throws NumberFormatException, which is
							// not caught here and reaches the caller.
							bm.setIndex(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						if(recordChildren.item(l).getNodeName().equals("LAN_ENCODING")) {
							bm.setEncoding(recordChildren.item(l).getTextContent());
						}
						if(recordChildren.item(l).getNodeName().equals("LAN_CODE")) {
							bm.setCode(recordChildren.item(l).getTextContent());
						}
						if(recordChildren.item(l).getNodeName().equals("LAN_COUNTRY")) {
							bm.setCountry(recordChildren.item(l).getTextContent());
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
		
		/* Return data */
		return al;

	}
	
	/**
	 * Get one language from his code.
	 * 
	 * @param _sCode String code
	 * @return CL_BeanLanguage
	 */
	public static CL_BeanLanguage selectByCode(String _sCode) {

		// Returns the first record whose LAN_CODE text equals _sCode exactly. String.equals is
		// case-sensitive and does not trim, so "EN" does not match "en", and a null _sCode never
		// matches.
		try {
			
			/* Calling a parser */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE))); 
			DOMParser prsr = createParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();	
			NodeList languagesChildren = doc.getDocumentElement().getChildNodes();

			for (int k=0;k<languagesChildren.getLength();k++) {
				
				if(languagesChildren.item(k).getNodeName().equals("RECORD")) {
					
					Node recordNode = languagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					boolean ok = false;
					
					// A new bean is filled for each record and returned only if its code matched.
					// The test comes after the whole record has been read, so all four fields are
					// loaded whatever their order.
					CL_BeanLanguage bl = new CL_BeanLanguage();
					
					for (int l=0;l<recordChildren.getLength();l++) {
						
						if(recordChildren.item(l).getNodeName().equals("LAN_INDEX")) {
							bl.setIndex(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}	
						if(recordChildren.item(l).getNodeName().equals("LAN_ENCODING")) {
							bl.setEncoding(recordChildren.item(l).getTextContent());
						}
						if(recordChildren.item(l).getNodeName().equals("LAN_CODE")) {
							bl.setCode(recordChildren.item(l).getTextContent());
							if(recordChildren.item(l).getTextContent().equals(_sCode))
								ok = true;
						}
						if(recordChildren.item(l).getNodeName().equals("LAN_COUNTRY")) {
							bl.setCountry(recordChildren.item(l).getTextContent());
						}
					}
					
					if(ok)
						return bl;
				}
			}
			
		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		}
		
		/* RETORURN NULL IF NOT FOUND */
		return null;
		
	}
	
	/**
	 * Get one language from his index.
	 * 
	 * @param _iIndex Int index
	 * @return CL_BeanLanguage
	 */
	public static CL_BeanLanguage selectByIndex(int _iIndex) {

		// Returns the first record whose LAN_INDEX text equals the decimal form of _iIndex. The
		// comparison is on strings, so stored "03" does not match 3.
		try {
			
			/* Calling a parser */
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE))); 
			DOMParser prsr = createParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();	
			NodeList languagesChildren = doc.getDocumentElement().getChildNodes();

			for (int k=0;k<languagesChildren.getLength();k++) {
				
				if(languagesChildren.item(k).getNodeName().equals("RECORD")) {
					
					Node recordNode = languagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					boolean ok = false;
					
					CL_BeanLanguage bl = new CL_BeanLanguage();
					
					for (int l=0;l<recordChildren.getLength();l++) {
						
						if(recordChildren.item(l).getNodeName().equals("LAN_INDEX")) {
							// The index is parsed before the comparison, so a record with
							// non-numeric LAN_INDEX throws NumberFormatException before any later
							// record is checked. That exception is not caught.
							bl.setIndex(Integer.parseInt(recordChildren.item(l).getTextContent()));
							if(recordChildren.item(l).getTextContent().equals(""+_iIndex))
								ok = true;
						}	
						if(recordChildren.item(l).getNodeName().equals("LAN_ENCODING")) {
							bl.setEncoding(recordChildren.item(l).getTextContent());
						}
						if(recordChildren.item(l).getNodeName().equals("LAN_CODE")) {
							bl.setCode(recordChildren.item(l).getTextContent());
						}
						if(recordChildren.item(l).getNodeName().equals("LAN_COUNTRY")) {
							bl.setCountry(recordChildren.item(l).getTextContent());
						}
					}
					
					if(ok)
						return bl;
				}
			}
			
		} catch (SAXException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		} catch (IOException e) {
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"EmailChecker5", JOptionPane.ERROR_MESSAGE);
			
		}
		
		/* RETORURN NULL IF NOT FOUND */
		return null;
		
	}
	
}
