package Util;

import javax.swing.JOptionPane;

/**********************************************************************
 * Boites de message du logiciel : showMessageDialog,                 *
 * showConfirmDialog et les constantes, comme JOptionPane les a        *
 **********************************************************************/
public class CL_OptionPane extends JOptionPane
{
  private static final long serialVersionUID = 2012003L;
}
