package Util;

import Constants.CL_Constants;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

/**************************************************************************
 * Classe ensemble de JFileChooser pour l'ouverture de fichier            *
 **************************************************************************/
public class CL_OptionOpenPane implements CL_Constants
{
	/********************************************************************************************
	 * Dialogue de fichier à ouvrir                                                             *
	 * Paramètres: + _dialog: JDialog propriétaire de la boite de dialogue                      *
	 *             + _jfc:    JFileChooser                                                      *
	 *             + _sTitle: String titre de la fenêtre de dialogue                            *
	 *             + _sButton: String titre du bouton de validation                             *
	 *             + _fFile: File fichier à afficher par défaut (null sinon)                    *
	 * ******************************************************************************************/
	public static File showOpenDialogFile(JDialog _dialog, JFileChooser _jfc, String _sTitle, String _sButton, File _fFile)
	{
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle) ;
		_jfc.setApproveButtonText(_sButton) ;
		_jfc.setApproveButtonToolTipText(_sTitle) ;
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY); // fichiers seulement
		_jfc.setSelectedFile(_fFile) ;                      // fichier à afficher
		_jfc.rescanCurrentDirectory() ;                     // raffraichissement
		int resultat = _jfc.showOpenDialog(_dialog) ;        // ouverture de la boite d'ouverture
		return ((resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null) ;
	}
}
