package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Boite de dialogue de choix de la langue au premier lancement
 */
public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{

	private static final long serialVersionUID = 4790804931016682934L;

	// Application 
	private CL_Application 	m_application = null;
	
	// Composants graphiques
	private JButton 	m_btnSave = null;
	private JComboBox<String> 	m_cboLang = null;
	
	/**
	 * Constructeur
	 */
	public CL_StartLangDialog(final CL_Application _application)
	{
		// Police
		setFont(FONT_ARIAL_PLAIN_12);
		// Titre
		setTitle(CL_Translations.translateByIndex(6001, CL_Application.m_strLang));
		// Icone
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif") );
		
		// Application
		m_application = _application;
		
		// Donnees
		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(1,2,3,3));
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(14, CL_Application.m_strLang)));
		m_cboLang = CL_AWT.createCombo120();
		ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		for(int i=0; i<al.size(); i++)
		{
			m_cboLang.addItem(al.get(i).getCountry());
		}
		pnlDatas.add(m_cboLang);
		getContentPane().add(pnlDatas, BorderLayout.CENTER);
		
        // Boutons
        JPanel pnlButtons = new JPanel();
        pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByIndex(12, CL_Application.m_strLang)));
        // Ajout au panel
        getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        
        // Charge les parametres
        restoreParameters();
        
        addWindowListener(new WindowHandler());
        pack();
        setResizable(false);
        setLocationRelativeTo(null);
		setVisible(false);
	}

	/**
	 *  Appele si on ferme cette fenetre : quitte l'application
	 */
    class WindowHandler extends WindowAdapter
	{
		/*
		 * (non-Javadoc)
		 *  
		 * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
		 */
	    public void windowClosing(WindowEvent e)
	    {
	        System.exit(0);
	    }
	}
	
	/**
	 * Lit les parametres
	 */
	private void restoreParameters()
	{
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getIndex());
	}
	
	/**
	 * Sauvegarde les parametres
	 */
	private void updateParameters()
	{
		CL_Parameters.set("LANG", CL_Languages.selectByIndex(m_cboLang.getSelectedIndex()).getCode());
		// Indique que ce n'est plus un premier lancement
		CL_Parameters.set("FIRSTSTART", "false");
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Validation
		if( e.getSource() == m_btnSave )
		{
			// Sauvegarde les choix
			updateParameters();
			// Ferme la boite de dialogue
			setVisible(false);
			// Demarre l'application
			m_application.start();
		}
	}
}
