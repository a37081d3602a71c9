package Util;

import Constants.CL_Constants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**************************************************************************
 * Classe ensemble de JFileChooser pour la sauvegarde de repertoire       *
 **************************************************************************/
public class CL_OptionSavePane implements CL_Constants
{ 
	/********************************************************************************************
	 * Dialogue de repertoire de sauvegarde                                                     *
	 * Paramètres: + _frame:  JFrame propriétaire de la boite de dialogue                       *
	 *             + _jfc:    JFileChooser                                                      *
	 *             + _sTitle: String titre de la fenêtre de dialogue                            *
	 *             + _sButton: String titre du bouton de validation (Enregistrer pour selectionner *
	 *                                                               ou Annuler pour terminer)  *
	 *             + _fDir:    File repertoire à afficher par défaut (null sinon)               *
	 * ******************************************************************************************/
	public static File showSaveDialogDirectory(JFrame _frame, JFileChooser _jfc, String _sTitle, String _sButton, File _fDir)
	{
		// The chooser is shared and changed in place: title, mode and filters set here stay on it
		// for the next call. Returns the chosen directory, or null on cancel, close or error.
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle) ;
		_jfc.setApproveButtonText(_sButton) ;
		_jfc.setApproveButtonToolTipText(_sTitle) ;
		_jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // repertoires seulement
		// A null _fDir makes the chooser show the user's default directory.
		_jfc.setCurrentDirectory(_fDir) ;                       // rerpetoire à afficher
		// Rescan so the list shows directories created since the chooser was last displayed.
		_jfc.rescanCurrentDirectory() ;                         // raffraichissement
		int resultat = _jfc.showSaveDialog(_frame) ;            // ouvertrue de la boite de sauvegarde
		return ((resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null) ;
	}

	/********************************************************************************************
	 * Dialogue de repertoire de sauvegarde                                                     *
	 * Paramètres: + _dialog: JDialog propriétaire de la boite de dialogue                      *
	 *             + _jfc:    JFileChooser                                                      *
	 *             + _sTitle: String titre de la fenêtre de dialogue                            *
	 *             + _sButton: String titre du bouton de validation (Enregistrer pour selectionner *
	 *                                                               ou Annuler pour terminer)  *
	 *             + _fDir:    File repertoire à afficher par défaut (null sinon)               *
	 * ******************************************************************************************/
	public static File showSaveDialogDirectory(JDialog _dialog, JFileChooser _jfc, String _sTitle, String _sButton, File _fDir)
	{
		// Same steps as the JFrame variant, with _dialog as parent of the chooser window. Returns
		// null unless the approve button was used.
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle) ;
		_jfc.setApproveButtonText(_sButton) ;
		_jfc.setApproveButtonToolTipText(_sTitle) ;
		_jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // repertoires seulement
		_jfc.setCurrentDirectory(_fDir) ;                       // rerpetoire à afficher
		_jfc.rescanCurrentDirectory() ;                         // raffraichissement
		int resultat = _jfc.showSaveDialog(_dialog) ;            // ouvertrue de la boite de sauvegarde
		return ((resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null) ;
	}

	/********************************************************************************************
	 * Dialogue de fichier de sauvegarde                                                        *
	 * Paramètres: + _frame:  JFrame propriétaire de la boite de dialogue                       *
	 *             + _jfc:    JFileChooser                                                      *
	 *             + _sTitle: String titre de la fenêtre de dialogue                            *
	 *             + _sButton: String titre du bouton de validation (Enregistrer pour selectionner *
	 *                                                               ou Annuler pour terminer)  *
	 *             + _fFile: File fichier à afficher par défaut (null sinon)                    *
	 * ******************************************************************************************/
	public static File showSaveDialogFile(JFrame _frame, JFileChooser _jfc, String _sTitle, String _sButton, File _fFile)
	{
		// Returns the chosen file, or null on cancel, close or error. No extension is added here.
		// Whatever filter an earlier call left on _jfc stays current.
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle) ;
		_jfc.setApproveButtonText(_sButton) ;
		_jfc.setApproveButtonToolTipText(_sTitle) ;
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY); // fichiers seulement
		_jfc.setSelectedFile(_fFile) ;                      // fichier à afficher
		_jfc.rescanCurrentDirectory() ;                     // raffraichissement
		int resultat = _jfc.showSaveDialog(_frame) ;        // ouvertrue de la boite de sauvegarde
		return ((resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null) ;
	}

	/********************************************************************************************
	 * Dialogue de fichier de sauvegarde                                                        *
	 * Paramètres: + _dialog: JDialog propriétaire de la boite de dialogue                      *
	 *             + _jfc:    JFileChooser                                                      *
	 *             + _sTitle: String titre de la fenêtre de dialogue                            *
	 *             + _sButton: String titre du bouton de validation (Enregistrer pour selectionner *
	 *                                                               ou Annuler pour terminer)  *
	 *             + _fFile: File fichier à afficher par défaut (null sinon)                    *
	 * ******************************************************************************************/
	public static File showSaveDialogFile(JDialog _dialog, JFileChooser _jfc, String _sTitle, String _sButton, File _fFile)
	{
		// Same steps as the JFrame variant, with _dialog as parent of the chooser window. Whatever
		// filter an earlier call left on _jfc stays current.
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle) ;
		_jfc.setApproveButtonText(_sButton) ;
		_jfc.setApproveButtonToolTipText(_sTitle) ;
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY); // fichiers seulement
		_jfc.setSelectedFile(_fFile) ;                      // fichier à afficher
		_jfc.rescanCurrentDirectory() ;                     // raffraichissement
		int resultat = _jfc.showSaveDialog(_dialog) ;        // ouvertrue de la boite de sauvegarde
		return ((resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null) ;
	}

	/********************************************************************************************
	 * Dialogue de fichier de sauvegarde                                                        *
	 * Paramètres: + _frame:  JFrame propriétaire de la boite de dialogue                       *
	 *             + _jfc:    JFileChooser                                                      *
	 *             + _alFilters: ArrayList des filtres à ajouter                                *
	 *             + _sTitle: String titre de la fenêtre de dialogue                            *
	 *             + _sButton: String titre du bouton de validation (Enregistrer pour selectionner *
	 *                                                               ou Annuler pour terminer)  *
	 *             + _fFile: File fichier à afficher par défaut (null sinon)                    *
	 * ******************************************************************************************/
	public static File showSaveDialogFile(JFrame _frame, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile)
	{
		// The "all files" filter is switched off, so only listed filters can be picked. Filters
		// added by earlier calls on this chooser stay in its list.
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle) ;
		_jfc.setApproveButtonText(_sButton) ;
		_jfc.setApproveButtonToolTipText(_sTitle) ;
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY); // fichiers seulement
		_jfc.setSelectedFile(_fFile) ;                      // fichier à afficher
		_jfc.rescanCurrentDirectory() ;                     // raffraichissement
		_jfc.setAcceptAllFileFilterUsed(false);             // pas de filtre "Tous les fichiers"
		// setFileFilter both adds and selects, so the last filter of the list is current when the
		// dialog opens. An empty list leaves the chooser with no filter chosen here.
		for (int i=0; i<_alFilters.size(); i++)
			_jfc.setFileFilter(_alFilters.get(i));          // Ajouter des filtres
		// au changement de filtre, l'extension du fichier sélectionné suit le filtre choisi
		PropertyChangeListener listener = new PropertyChangeListener() 
		{
			public void propertyChange(PropertyChangeEvent evt) 
			{
				if (evt.getPropertyName().equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					// The extension is the first three letters of the filter description,
					// lowercased: "PDF document" gives "pdf".
					String sExt=_jfc.getFileFilter().getDescription().substring(0,3).toLowerCase() ;
					if (_jfc.getSelectedFile()!=null)
					{
						// Everything from the first dot on is replaced: "report.old.txt" becomes
						// "report.pdf". A name starting with a dot counts as having none, so
						// ".cfg" becomes ".cfg.pdf".
						if (_jfc.getSelectedFile().getName().indexOf(".")>0)
						{
							// Only the name is kept; the directory of the previous selection is
							// not carried into the new File.
							String sRacine=_jfc.getSelectedFile().getName().substring(0,_jfc.getSelectedFile().getName().indexOf(".")) ;
							_jfc.setSelectedFile(new File(sRacine+"."+sExt)) ;
						}
						else
							_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt)) ;
					}
				}
			}
		};
		// Added after the filters are set, so selecting the initial filter does not rename _fFile.
		_jfc.addPropertyChangeListener(listener);
		int resultat = _jfc.showSaveDialog(_frame) ;        // ouvertrue de la boite de sauvegarde
		// Removed once the dialog closes, so repeated calls on the same chooser do not pile up
		// listeners.
		_jfc.removePropertyChangeListener(listener);
		return ((resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null) ;
	}

	/********************************************************************************************
	 * Dialogue de fichier de sauvegarde                                                        *
	 * Paramètres: + _dialog: JDialog propriétaire de la boite de dialogue                      *
	 *             + _jfc:    JFileChooser                                                      *
	 *             + _alFilters: ArrayList des filtres à ajouter                                *
	 *             + _sTitle: String titre de la fenêtre de dialogue                            *
	 *             + _sButton: String titre du bouton de validation (Enregistrer pour selectionner *
	 *                                                               ou Annuler pour terminer)  *
	 *             + _fFile: File fichier à afficher par défaut (null sinon)                    *
	 * ******************************************************************************************/
	public static File showSaveDialogFile(JDialog _dialog, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile)
	{
		// Same steps as the JFrame variant, with _dialog as parent. The "all files" filter is off,
		// and the last filter of _alFilters is current at opening.
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle) ;
		_jfc.setApproveButtonText(_sButton) ;
		_jfc.setApproveButtonToolTipText(_sTitle) ;
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY); // fichiers seulement
		_jfc.setSelectedFile(_fFile) ;                      // fichier à afficher
		_jfc.rescanCurrentDirectory() ;                     // raffraichissement
		_jfc.setAcceptAllFileFilterUsed(false);             // pas de filtre "Tous les fichiers"
		for (int i=0; i<_alFilters.size(); i++)
			_jfc.setFileFilter(_alFilters.get(i));          // Ajouter des filtres
		// au changement de filtre, l'extension du fichier sélectionné suit le filtre choisi
		PropertyChangeListener listener = new PropertyChangeListener() 
		{
			public void propertyChange(PropertyChangeEvent evt) 
			{
				if (evt.getPropertyName().equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
				{
					// As in the JFrame variant, the extension is the first three letters of the
					// description: "TXT file" gives "txt".
					String sExt=_jfc.getFileFilter().getDescription().substring(0,3).toLowerCase() ;
					if (_jfc.getSelectedFile()!=null)
					{
						// Text from the first dot on is replaced; a leading dot counts as no
						// extension.
						if (_jfc.getSelectedFile().getName().indexOf(".")>0)
						{
							String sRacine=_jfc.getSelectedFile().getName().substring(0,_jfc.getSelectedFile().getName().indexOf(".")) ;
							_jfc.setSelectedFile(new File(sRacine+"."+sExt)) ;
						}
						else
							_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName()+"."+sExt)) ;
					}
				}
			}
		};
		// Added after the filters so the initial selection keeps its name.
		_jfc.addPropertyChangeListener(listener);
		int resultat = _jfc.showSaveDialog(_dialog) ;        // ouvertrue de la boite de sauvegarde
		// Removed after the dialog so the shared chooser does not collect listeners.
		_jfc.removePropertyChangeListener(listener);
		return ((resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null) ;
	}

	/********************************************************************************************
	 * Dialogue de fichier de sauvegarde                                                        *
	 * Paramètres: + _frame:  JFrame propriétaire de la boite de dialogue                       *
	 *             + _jfc:    JFileChooser                                                      *
	 *             + _cFilter: CL_Filter                                                         *
	 *             + _sTitle: String titre de la fenêtre de dialogue                            *
	 *             + _sButton: String titre du bouton de validation (Enregistrer pour selectionner *
	 *                                                               ou Annuler pour terminer)  *
	 *             + _fFile: File fichier à afficher par défaut (null sinon)                    *
	 * ******************************************************************************************/
	public static File showSaveDialogFile(JFrame _frame, JFileChooser _jfc, CL_Filter _cFilter, String _sTitle, String _sButton, File _fFile)
	{
		// Adds _cFilter to the chooser's list if absent and makes it current. The "all files"
		// filter keeps whatever setting earlier calls left, so it may still be offered. No
		// listener is installed, so changing the filter leaves the name unchanged.
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle) ;
		_jfc.setApproveButtonText(_sButton) ;
		_jfc.setApproveButtonToolTipText(_sTitle) ;
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY); // fichiers seulement
		_jfc.setSelectedFile(_fFile) ;                      // fichier à afficher
		_jfc.setFileFilter(_cFilter) ;                      // filtre
		_jfc.rescanCurrentDirectory() ;                     // raffraichissement
		int resultat = _jfc.showSaveDialog(_frame) ;        // ouvertrue de la boite de sauvegarde
		return ((resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null) ;
	}

	/********************************************************************************************
	 * Dialogue de fichier de sauvegarde                                                        *
	 * Paramètres: + _dialog: JDialog propriétaire de la boite de dialogue                      *
	 *             + _jfc:    JFileChooser                                                      *
	 *             + _cFilter: CL_Filter                                                         *
	 *             + _sTitle: String titre de la fenêtre de dialogue                            *
	 *             + _sButton: String titre du bouton de validation (Enregistrer pour selectionner *
	 *                                                               ou Annuler pour terminer)  *
	 *             + _fFile: File fichier à afficher par défaut (null sinon)                    *
	 * ******************************************************************************************/
	public static File showSaveDialogFile(JDialog _dialog, JFileChooser _jfc, CL_Filter _cFilter, String _sTitle, String _sButton, File _fFile)
	{
		// Same steps as the JFrame variant, with _dialog as parent. Returns null unless approved.
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle) ;
		_jfc.setApproveButtonText(_sButton) ;
		_jfc.setApproveButtonToolTipText(_sTitle) ;
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY); // fichiers seulement
		_jfc.setSelectedFile(_fFile) ;                      // fichier à afficher
		_jfc.setFileFilter(_cFilter) ;                      // filtre
		_jfc.rescanCurrentDirectory() ;                     // raffraichissement
		int resultat = _jfc.showSaveDialog(_dialog) ;        // ouvertrue de la boite de sauvegarde
		return ((resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null) ;
	}	
}
