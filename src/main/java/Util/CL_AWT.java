/*
 * Builds ready-configured Swing components through static factory methods, so that forms across
 * the application share sizes, fonts and text direction. Each method creates one new component and
 * gives it a fixed preferred size, most often a given width by 23 pixels. It also gives it a font
 * constant inherited from CL_Constants. For most kinds it sets right-to-left orientation when the
 * static CL_Application.m_strLang equals "ARA". That language field is read at the moment of
 * creation, so it must be set, and be non-null, before any factory runs. Components built earlier
 * keep their orientation if the language later changes. Buttons and menu items can also wire a
 * listener supplied by the caller, and no state is kept between calls.
 */
package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.MaskFormatter;

/**
 * Implementing CL_Constants lets every body use the FONT_ constants unqualified. Every method is
 * static and builds a fresh component, so nothing here depends on an instance or on earlier calls.
 */
public class CL_AWT implements CL_Constants
{

  /**
   * The container is cast to ActionListener, so it must implement that interface or the cast
   * throws ClassCastException. Clicks then reach that container's actionPerformed. At 100 by 20,
   * this button is three pixels shorter than the 23-pixel-high buttons below.
   */
  public static JButton createButton100 ( JPanel _j , String _s )
  {
    JButton btn = new JButton( _s );
    // A preferred size only matters to layouts that honour it. FlowLayout does, while GridLayout
    // stretches the button to its cell regardless.
    btn.setPreferredSize( new Dimension( 100, 20 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    // equals is called on the shared static field, so a null m_strLang throws NullPointerException
    // here. The language code must be exactly "ARA", case included, for the flip to happen.
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      // setComponentOrientation affects only this button, not any parent, so each factory flips
      // its own component and the caller flips containers separately.
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * This and the next two overloads differ only in the static type of the container (JDialog,
   * JInternalFrame, JPanel). Each casts it to ActionListener in the same way, so the container
   * must implement that interface.
   */
  public static JButton createButton120 ( JDialog _j , String _s )
  {
    JButton btn = new JButton( _s );
    // Worked example: two of these in a default FlowLayout row need 120 + 120 + three 5-pixel gaps
    // = 255 pixels of width.
    btn.setPreferredSize( new Dimension( 120, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * Same as the JDialog overload, with the listener taken from an internal frame that must
   * implement ActionListener.
   */
  public static JButton createButton120 ( JInternalFrame _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 120, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * Same 120 by 23 button, with the listener taken from a panel that must implement
   * ActionListener.
   */
  public static JButton createButton120 ( JPanel _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 120, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * No listener is attached, so clicks do nothing until the caller adds an ActionListener or sets
   * an Action on the returned button.
   */
  public static JButton createButton120 ( String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 120, 23 ) );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * Only a JDialog overload exists at this 140-pixel width. A panel or frame caller must use
   * another width or add its own listener.
   */
  public static JButton createButton140 ( JDialog _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 140, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * The listener is added before the size here, unlike its siblings. The order of these setters
   * has no effect on the finished button.
   */
  public static JButton createButton150 ( JPanel _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setPreferredSize( new Dimension( 150, 23 ) );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * 200 by 23 button whose clicks go to the dialog, which must implement ActionListener.
   */
  public static JButton createButton200 ( JDialog _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 200, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * 200-pixel variant for an internal frame. The cast throws ClassCastException if the frame is
   * not an ActionListener.
   */
  public static JButton createButton200 ( JInternalFrame _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 200, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * 300-pixel button for a dialog. Labels longer than the width are truncated by the button's UI
   * rather than widening it, because the preferred size is fixed.
   */
  public static JButton createButton300 ( JDialog _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 300, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * 300-pixel variant wired to an internal frame acting as the listener.
   */
  public static JButton createButton300 ( JInternalFrame _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 300, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * 300-pixel variant wired to a panel acting as the listener.
   */
  public static JButton createButton300 ( JPanel _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 300, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * 50 by 23 button, narrow enough that only a few characters of label fit at the shared font.
   */
  public static JButton createButton50 ( JDialog _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 50, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * This is the only factory taking a JFrame, and the frame must implement ActionListener.
   */
  public static JButton createButton50 ( JFrame _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 50, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * 50-pixel variant for an internal frame listener.
   */
  public static JButton createButton50 ( JInternalFrame _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 50, 23 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * Square 60 by 60 button. Unlike the other buttons it uses FONT_ARIAL_PLAIN_14, so its text is
   * larger than the 12-point plain font set elsewhere on buttons.
   */
  public static JButton createButton6060 ( JPanel _j , String _s )
  {
    JButton btn = new JButton( _s );
    btn.setPreferredSize( new Dimension( 60, 60 ) );
    btn.addActionListener( ( ActionListener ) _j );
    btn.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return btn;
  }

  /**
   * Without a preferred size, the box sizes itself to its text and font. It starts with no text,
   * which the caller can set later with setText.
   */
  public static JCheckBox createCheckBox()
  {
    JCheckBox chk = new JCheckBox();
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * Same as createCheckBox() but with a blue foreground, which colours the label text, not the
   * check mark's box.
   */
  public static JCheckBox createCheckBoxB()
  {
    JCheckBox chk = new JCheckBox();
    chk.setFont( FONT_ARIAL_BOLD_14 );
    chk.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * Text given at construction. Every check box factory here uses the bold 14 font, whatever its
   * width.
   */
  public static JCheckBox createCheckBox ( String _s )
  {
    JCheckBox chk = new JCheckBox( _s );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * Text plus blue foreground, otherwise identical to createCheckBox(String).
   */
  public static JCheckBox createCheckBoxB ( String _s )
  {
    JCheckBox chk = new JCheckBox( _s );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    chk.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * Fixed 120 by 23 size. Text wider than that is cut off instead of growing the box.
   */
  public static JCheckBox createCheckBox120 ( String _c )
  {
    JCheckBox chk = new JCheckBox( _c );
    chk.setPreferredSize( new Dimension( 120, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 120-pixel box with blue text.
   */
  public static JCheckBox createCheckBox120B ( String _c )
  {
    JCheckBox chk = new JCheckBox( _c );
    chk.setPreferredSize( new Dimension( 120, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    chk.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 200-pixel box with no initial text.
   */
  public static JCheckBox createCheckBox200()
  {
    JCheckBox chk = new JCheckBox();
    chk.setPreferredSize( new Dimension( 200, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 200-pixel box with initial text.
   */
  public static JCheckBox createCheckBox200 ( String _c )
  {
    JCheckBox chk = new JCheckBox( _c );
    chk.setPreferredSize( new Dimension( 200, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * The foreground is set before the font here. The order does not change the result, which
   * matches the other blue variants.
   */
  public static JCheckBox createCheckBox200B ( String _c )
  {
    JCheckBox chk = new JCheckBox( _c );
    chk.setPreferredSize( new Dimension( 200, 23 ) );
    chk.setForeground( Color.BLUE );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 300-pixel box with no initial text.
   */
  public static JCheckBox createCheckBox300()
  {
    JCheckBox chk = new JCheckBox();
    chk.setPreferredSize( new Dimension( 300, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 300-pixel blue box with no initial text, the only blue variant that takes no string.
   */
  public static JCheckBox createCheckBox300B ()
  {
    JCheckBox chk = new JCheckBox();
    chk.setPreferredSize( new Dimension( 300, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    chk.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 300-pixel box with text.
   */
  public static JCheckBox createCheckBox300 ( String _c )
  {
    JCheckBox chk = new JCheckBox( _c );
    chk.setPreferredSize( new Dimension( 300, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 300-pixel blue box with text.
   */
  public static JCheckBox createCheckBox300B ( String _c )
  {
    JCheckBox chk = new JCheckBox( _c );
    chk.setPreferredSize( new Dimension( 300, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    chk.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 400-pixel box with text.
   */
  public static JCheckBox createCheckBox400 ( String _s )
  {
    JCheckBox chk = new JCheckBox( _s );
    chk.setPreferredSize( new Dimension( 400, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 400-pixel blue box with text.
   */
  public static JCheckBox createCheckBox400B ( String _s )
  {
    JCheckBox chk = new JCheckBox( _s );
    chk.setPreferredSize( new Dimension( 400, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    chk.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 50-pixel box. With the box itself taking part of the width, only a very short label fits.
   */
  public static JCheckBox createCheckBox50 ( String _c )
  {
    JCheckBox chk = new JCheckBox( _c );
    chk.setPreferredSize( new Dimension( 50, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 50-pixel blue box.
   */
  public static JCheckBox createCheckBox50B ( String _c )
  {
    JCheckBox chk = new JCheckBox( _c );
    chk.setPreferredSize( new Dimension( 50, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    chk.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 500-pixel box with text.
   */
  public static JCheckBox createCheckBox500 ( String _s )
  {
    JCheckBox chk = new JCheckBox( _s );
    chk.setPreferredSize( new Dimension( 500, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * 500-pixel blue box with text.
   */
  public static JCheckBox createCheckBox500B ( String _s )
  {
    JCheckBox chk = new JCheckBox( _s );
    chk.setPreferredSize( new Dimension( 500, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    chk.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * Widest check box, at 600 by 23. There is no blue counterpart at this width.
   */
  public static JCheckBox createCheckBox600 ( String _s )
  {
    JCheckBox chk = new JCheckBox( _s );
    chk.setPreferredSize( new Dimension( 600, 23 ) );
    chk.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      chk.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return chk;
  }

  /**
   * The ItemListener is added directly, without a cast, so any listener object works. It receives
   * itemStateChanged each time the item is checked or unchecked. The menu font here is
   * FONT_ARIAL_PLAIN_11, shared with the other menu factories.
   */
  public static JCheckBoxMenuItem createCheckBoxMenuItem ( ItemListener _a , String _s )
  {
    JCheckBoxMenuItem item = new JCheckBoxMenuItem( _s );
    item.addItemListener( _a );
    item.setFont( FONT_ARIAL_PLAIN_11 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      item.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return item;
  }

  /**
   * Starts with an empty model, so the caller adds items with addItem. Narrower combos (25, 50)
   * use the bold font, while this and the other wide ones use the plain 14 font.
   */
  public static JComboBox< String > createCombo100()
  {
    JComboBox< String > combo = new JComboBox< String >();
    combo.setPreferredSize( new Dimension( 100, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * Empty 120-pixel combo with the plain 14 font.
   */
  public static JComboBox< String > createCombo120()
  {
    JComboBox< String > combo = new JComboBox< String >();
    combo.setPreferredSize( new Dimension( 120, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * Items come from the array in order, and the model built from it starts with the first entry
   * selected when the array is not empty.
   */
  public static JComboBox< String > createCombo120 ( String[] _s )
  {
    JComboBox< String > combo = new JComboBox< String >( _s );
    combo.setPreferredSize( new Dimension( 120, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * Empty 150-pixel combo.
   */
  public static JComboBox< String > createCombo150()
  {
    JComboBox< String > combo = new JComboBox< String >();
    combo.setPreferredSize( new Dimension( 150, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * 150-pixel combo filled from the array.
   */
  public static JComboBox< String > createCombo150 ( String[] _s )
  {
    JComboBox< String > combo = new JComboBox< String >( _s );
    combo.setPreferredSize( new Dimension( 150, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * Empty 200-pixel combo. There is no array overload at this width, so items are added after
   * creation.
   */
  public static JComboBox< String > createCombo200()
  {
    JComboBox< String > combo = new JComboBox< String >();
    combo.setPreferredSize( new Dimension( 200, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * At 25 pixels wide, most of the width goes to the arrow button. This is one of the two combo
   * widths that use the bold font.
   */
  public static JComboBox< String > createCombo25()
  {
    JComboBox< String > combo = new JComboBox< String >();
    combo.setPreferredSize( new Dimension( 25, 23 ) );
    combo.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * 25-pixel bold combo filled from the array, whose first entry, if any, starts selected.
   */
  public static JComboBox< String > createCombo25 ( String[] _s )
  {
    JComboBox< String > combo = new JComboBox< String >( _s );
    combo.setPreferredSize( new Dimension( 25, 23 ) );
    combo.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * Empty 300-pixel combo.
   */
  public static JComboBox< String > createCombo300()
  {
    JComboBox< String > combo = new JComboBox< String >();
    combo.setPreferredSize( new Dimension( 300, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * 300-pixel combo filled from the array.
   */
  public static JComboBox< String > createCombo300 ( String[] _s )
  {
    JComboBox< String > combo = new JComboBox< String >( _s );
    combo.setPreferredSize( new Dimension( 300, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * Empty 400-pixel combo.
   */
  public static JComboBox< String > createCombo400()
  {
    JComboBox< String > combo = new JComboBox< String >();
    combo.setPreferredSize( new Dimension( 400, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * 400-pixel combo filled from the array.
   */
  public static JComboBox< String > createCombo400 ( String[] _s )
  {
    JComboBox< String > combo = new JComboBox< String >( _s );
    combo.setPreferredSize( new Dimension( 400, 23 ) );
    combo.setFont( FONT_ARIAL_PLAIN_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * 50-pixel combo with the bold font, like the 25-pixel ones.
   */
  public static JComboBox< String > createCombo50()
  {
    JComboBox< String > combo = new JComboBox< String >();
    combo.setPreferredSize( new Dimension( 50, 23 ) );
    combo.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * 50-pixel bold combo filled from the array.
   */
  public static JComboBox< String > createCombo50 ( String[] _s )
  {
    JComboBox< String > combo = new JComboBox< String >( _s );
    combo.setPreferredSize( new Dimension( 50, 23 ) );
    combo.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return combo;
  }

  /**
   * No orientation is applied to the formatted and decimal fields, so they stay in the default
   * direction even when the language is "ARA".
   */
  public static JFormattedTextField createDecimal25 ( String _dec , String _sValue )
  {
    // DecimalFormat parses _dec as a pattern and throws IllegalArgumentException on a malformed
    // one. That exception is not caught, so it reaches the caller.
    DecimalFormat formatter = new DecimalFormat( _dec );
    JFormattedTextField ftxt = new JFormattedTextField( formatter );
    ftxt.setFont( FONT_ARIAL_BOLD_14 );
    ftxt.setPreferredSize( new Dimension( 25, 23 ) );
    // setText places the raw string rather than calling setValue, so _sValue is not formatted
    // through the pattern when first shown.
    ftxt.setText( _sValue );
    return ftxt;
  }

  /**
   * Same as createDecimal25 but 50 pixels wide, which fits more digits at the bold 14 font.
   */
  public static JFormattedTextField createDecimal50 ( String _dec , String _sValue )
  {
    DecimalFormat formatter = new DecimalFormat( _dec );
    JFormattedTextField ftxt = new JFormattedTextField( formatter );
    ftxt.setFont( FONT_ARIAL_BOLD_14 );
    ftxt.setPreferredSize( new Dimension( 50, 23 ) );
    // The initial text goes in unformatted. For example, "3.5" stays "3.5" even if the pattern
    // would show more decimals.
    ftxt.setText( _sValue );
    return ftxt;
  }

  /**
   * _m is a MaskFormatter mask. For example, "###-###" accepts six digits with a fixed dash, since
   * '#' stands for one digit.
   */
  public static JFormattedTextField createFormattedTextField100 ( String _m )
  {
    MaskFormatter m = null;
    try
    {
      // If the mask fails to parse, the ParseException is dropped and m stays null when passed to
      // the field below.
      m = new MaskFormatter( _m );
    }
    catch ( ParseException e )
    {
    }
    // m is declared as MaskFormatter, so this call resolves to the JFormattedTextField constructor
    // taking a formatter, even when m is null.
    JFormattedTextField ftxt = new JFormattedTextField( m );
    // 100 by 20 is the one mask field with a 20-pixel height. The others are 23 pixels high.
    ftxt.setPreferredSize( new Dimension( 100, 20 ) );
    ftxt.setFont( FONT_ARIAL_BOLD_14 );
    return ftxt;
  }

  /**
   * Unlike the 100, 200 and 300 variants, this one sets no font, so the look-and-feel default font
   * applies.
   */
  public static JFormattedTextField createFormattedTextField120 ( String _m )
  {
    MaskFormatter m = null;
    try
    {
      // Same mask parsing as the other mask factories, where a parse failure leaves m null.
      m = new MaskFormatter( _m );
    }
    catch ( ParseException e )
    {
    }
    // The formatter restricts what can be typed to the mask's character classes.
    JFormattedTextField ftxt = new JFormattedTextField( m );
    ftxt.setPreferredSize( new Dimension( 120, 23 ) );
    return ftxt;
  }

  /**
   * 200 by 23 mask field with the bold 14 font.
   */
  public static JFormattedTextField createFormattedTextField200 ( String _m )
  {
    MaskFormatter m = null;
    try
    {
      // ParseException is swallowed here too.
      m = new MaskFormatter( _m );
    }
    catch ( ParseException e )
    {
    }
    JFormattedTextField ftxt = new JFormattedTextField( m );
    ftxt.setPreferredSize( new Dimension( 200, 23 ) );
    ftxt.setFont( FONT_ARIAL_BOLD_14 );
    return ftxt;
  }

  /**
   * 300 by 23 mask field with the bold 14 font.
   */
  public static JFormattedTextField createFormattedTextField300 ( String _m )
  {
    MaskFormatter m = null;
    try
    {
      // Same mask handling as above.
      m = new MaskFormatter( _m );
    }
    catch ( ParseException e )
    {
    }
    JFormattedTextField ftxt = new JFormattedTextField( m );
    ftxt.setPreferredSize( new Dimension( 300, 23 ) );
    ftxt.setFont( FONT_ARIAL_BOLD_14 );
    return ftxt;
  }

  /**
   * 50-pixel mask field with no font set, like the 120 and 70 variants.
   */
  public static JFormattedTextField createFormattedTextField50 ( String _m )
  {
    MaskFormatter m = null;
    try
    {
      // Same mask handling as above.
      m = new MaskFormatter( _m );
    }
    catch ( ParseException e )
    {
    }
    JFormattedTextField ftxt = new JFormattedTextField( m );
    ftxt.setPreferredSize( new Dimension( 50, 23 ) );
    return ftxt;
  }

  /**
   * 70-pixel mask field with no font set.
   */
  public static JFormattedTextField createFormattedTextField70 ( String _m )
  {
    MaskFormatter m = null;
    try
    {
      // Same mask handling as above.
      m = new MaskFormatter( _m );
    }
    catch ( ParseException e )
    {
    }
    JFormattedTextField ftxt = new JFormattedTextField( m );
    ftxt.setPreferredSize( new Dimension( 70, 23 ) );
    return ftxt;
  }

  /**
   * Plain 12 font with no fixed size, so the label sizes to its text. No colour is set, so the
   * look-and-feel default foreground applies.
   */
  public static JLabel createLabel ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setFont( FONT_ARIAL_PLAIN_12 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * Bold 14 font with no fixed size and no colour.
   */
  public static JLabel createLabelB ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 100 by 20 label with bold blue text. The foreground colour is set explicitly here, so it holds
   * regardless of suffix.
   */
  public static JLabel createLabel100 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 100, 20 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * Same as createLabel100 except for a height of 23 instead of 20, so it lines up with 23-pixel
   * fields.
   */
  public static JLabel createLabel100B ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 100, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * Per the code, this 120-pixel label is blue, while createLabel120B below is not.
   */
  public static JLabel createLabel120 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 120, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 120 by 23 bold label with no colour set.
   */
  public static JLabel createLabel120B ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 120, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * Bold 24 font in a 23-pixel-high box, with no colour set. The font constant, not the name,
   * decides the size.
   */
  public static JLabel createLabel120B24 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 120, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_24 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 150 by 23 bold label with no colour set.
   */
  public static JLabel createLabel150 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 150, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 150-pixel bold label, blue.
   */
  public static JLabel createLabel150B ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 150, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 200-pixel bold label, blue. Its body matches createLabel200B line for line.
   */
  public static JLabel createLabel200 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 200, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * Identical settings to createLabel200: 200 by 23, bold 14, blue.
   */
  public static JLabel createLabel200B ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 200, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 200 by 23 with the bold 24 font and blue text.
   */
  public static JLabel createLabel200B24 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 200, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_24 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 240-pixel bold label, blue.
   */
  public static JLabel createLabel240 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 240, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 300-pixel bold label, blue.
   */
  public static JLabel createLabel300 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 300, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * By the code, this 300-pixel label has no colour set, unlike createLabel300.
   */
  public static JLabel createLabel300B ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 300, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 300 by 23 with the bold 24 font and blue text.
   */
  public static JLabel createLabel300B24 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 300, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_24 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 400-pixel bold label with no colour set.
   */
  public static JLabel createLabel400 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 400, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 400-pixel bold label, blue.
   */
  public static JLabel createLabel400B ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 400, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 50-pixel bold blue label. A few characters at 14 points fill it.
   */
  public static JLabel createLabel50 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 50, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 500-pixel bold blue label.
   */
  public static JLabel createLabel500 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 500, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 70-pixel bold blue label.
   */
  public static JLabel createLabel70 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 70, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    lbl.setForeground( Color.BLUE );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * Bold 24 font in red with no fixed size. It is the only factory here that uses Color.RED.
   */
  public static JLabel createLabelB24 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setFont( FONT_ARIAL_BOLD_24 );
    lbl.setForeground( Color.RED );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 100 by 20 label with the plain 11 font, the smallest label font used here.
   */
  public static JLabel createLabelW11 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 100, 20 ) );
    lbl.setFont( FONT_ARIAL_PLAIN_11 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 150 by 20 label with the bold 14 font and no colour set.
   */
  public static JLabel createLabelW150 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 150, 20 ) );
    lbl.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 100 by 20 label with the bold 11 font.
   */
  public static JLabel createLabelWB11 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 100, 20 ) );
    lbl.setFont( FONT_ARIAL_BOLD_11 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * 120 by 23 label with the bold 16 font.
   */
  public static JLabel createLabelWB16 ( String _s )
  {
    JLabel lbl = new JLabel( _s );
    lbl.setPreferredSize( new Dimension( 120, 23 ) );
    lbl.setFont( FONT_ARIAL_BOLD_16 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return lbl;
  }

  /**
   * Menus get the plain 11 font. Orientation set here applies to the menu itself, while items
   * added later get their own orientation from their factories.
   */
  public static JMenu createMenu ( String _s )
  {
    JMenu menu = new JMenu( _s );
    menu.setFont( FONT_ARIAL_PLAIN_11 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      menu.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return menu;
  }

  /**
   * By the code, this sets the same FONT_ARIAL_PLAIN_11 as createMenu, so the two return identical
   * menus.
   */
  public static JMenu createMenu12 ( String _s )
  {
    JMenu menu = new JMenu( _s );
    menu.setFont( FONT_ARIAL_PLAIN_11 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      menu.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return menu;
  }

  /**
   * The listener is added directly, without a cast. A selection calls its actionPerformed with the
   * item as the source.
   */
  public static JMenuItem createMenuItem ( ActionListener _a , String _s )
  {
    JMenuItem item = new JMenuItem( _s );
    item.addActionListener( _a );
    item.setFont( FONT_ARIAL_PLAIN_11 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      item.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return item;
  }

  /**
   * JMenu.add(Action) both creates the item from the action and appends it to _m, so the returned
   * item is already in the menu when it is styled.
   */
  public static JMenuItem createMenuItem12 ( JMenu _m , Action _a )
  {
    JMenuItem item = _m.add( _a );
    // "AcceleratorKey" is the key behind Action.ACCELERATOR_KEY. The value is cast to KeyStroke,
    // so a value of another type would throw ClassCastException.
    KeyStroke keyStroke = ( KeyStroke ) _a.getValue( "AcceleratorKey" );
    // Only a non-null accelerator is applied. An action without one leaves the item with no
    // keyboard shortcut.
    if ( keyStroke != null )
    {
      item.setAccelerator( keyStroke );
    }
    // Font and orientation are set after the item joins the menu. They take effect when the menu
    // is next painted.
    item.setFont( FONT_ARIAL_PLAIN_11 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      item.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return item;
  }

  /**
   * Like the JPanel button factories, this casts the panel to ActionListener, so the panel must
   * implement it.
   */
  public static JMenuItem createMenuItem12 ( JPanel _p , String _s )
  {
    JMenuItem item = new JMenuItem( _s );
    item.addActionListener( ( ActionListener ) _p );
    item.setFont( FONT_ARIAL_PLAIN_11 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      item.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return item;
  }

  /**
   * Each typed character shows as '*', whatever the look-and-feel default echo character is.
   */
  public static JPasswordField createPasswordField150()
  {
    JPasswordField ptxt = new JPasswordField();
    // setEchoChar('*') masks only the display. getPassword still returns the real characters.
    ptxt.setEchoChar( '*' );
    ptxt.setFont( FONT_ARIAL_BOLD_14 );
    ptxt.setPreferredSize( new Dimension( 150, 23 ) );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      ptxt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return ptxt;
  }

  /**
   * 200-pixel password field with the same masking and font.
   */
  public static JPasswordField createPasswordField200()
  {
    JPasswordField ptxt = new JPasswordField();
    ptxt.setEchoChar( '*' );
    ptxt.setFont( FONT_ARIAL_BOLD_14 );
    ptxt.setPreferredSize( new Dimension( 200, 23 ) );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      ptxt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return ptxt;
  }

  /**
   * 300-pixel password field with the same masking and font.
   */
  public static JPasswordField createPasswordField300()
  {
    JPasswordField ptxt = new JPasswordField();
    ptxt.setEchoChar( '*' );
    ptxt.setFont( FONT_ARIAL_BOLD_14 );
    ptxt.setPreferredSize( new Dimension( 300, 23 ) );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      ptxt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return ptxt;
  }

  /**
   * _b sets the initial selection. These buttons are not placed in a ButtonGroup, so the caller
   * must group them for one-of-many selection.
   */
  public static JRadioButton createRadio ( String _s , boolean _b )
  {
    JRadioButton rad = new JRadioButton( _s );
    rad.setFont( FONT_ARIAL_BOLD_14 );
    rad.setSelected( _b );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      rad.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return rad;
  }

  /**
   * Unlike the other radio factories, this one uses the plain 14 font.
   */
  public static JRadioButton createRadio120 ( String _s , boolean _b )
  {
    JRadioButton rad = new JRadioButton( _s );
    rad.setPreferredSize( new Dimension( 120, 23 ) );
    rad.setFont( FONT_ARIAL_PLAIN_14 );
    rad.setSelected( _b );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      rad.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return rad;
  }

  /**
   * 200 by 23 radio with the bold 14 font.
   */
  public static JRadioButton createRadio200 ( String _s , boolean _b )
  {
    JRadioButton rad = new JRadioButton( _s );
    rad.setPreferredSize( new Dimension( 200, 23 ) );
    rad.setFont( FONT_ARIAL_BOLD_14 );
    rad.setSelected( _b );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      rad.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return rad;
  }

  /**
   * 300 by 23 radio with the bold 14 font.
   */
  public static JRadioButton createRadio300 ( String _s , boolean _b )
  {
    JRadioButton rad = new JRadioButton( _s );
    rad.setPreferredSize( new Dimension( 300, 23 ) );
    rad.setFont( FONT_ARIAL_BOLD_14 );
    rad.setSelected( _b );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      rad.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return rad;
  }

  /**
   * Initial text comes from _s. This is the only plain text field 20 pixels high, while every
   * other text field here is 23.
   */
  public static JTextField createTextField100 ( String _s )
  {
    JTextField txt = new JTextField( _s );
    txt.setPreferredSize( new Dimension( 100, 20 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 120 by 23 field. All text field factories use the bold 14 font.
   */
  public static JTextField createTextField120()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 120, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * 120-pixel field prefilled with _s.
   */
  public static JTextField createTextField120 ( String _s )
  {
    JTextField txt = new JTextField( _s );
    txt.setPreferredSize( new Dimension( 120, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 200-pixel field.
   */
  public static JTextField createTextField200()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 200, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * 200-pixel field prefilled with _s.
   */
  public static JTextField createTextField200 ( String _s )
  {
    JTextField txt = new JTextField( _s );
    txt.setPreferredSize( new Dimension( 200, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * 240-pixel field prefilled with _s.
   */
  public static JTextField createTextField240 ( String _s )
  {
    JTextField txt = new JTextField( _s );
    txt.setPreferredSize( new Dimension( 240, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 275-pixel field.
   */
  public static JTextField createTextField275()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 275, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 300-pixel field that follows the "ARA" orientation rule.
   */
  public static JTextField createTextField300()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 300, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  // Always left-to-right, whatever the application language
  public static JTextField createTextField300L()
  {
    // Same size and font as createTextField300, so the two can sit in one form and differ only in
    // direction.
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 300, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    return txt;
  }

  /**
   * 300-pixel field prefilled with _s.
   */
  public static JTextField createTextField300 ( String _s )
  {
    JTextField txt = new JTextField( _s );
    txt.setPreferredSize( new Dimension( 300, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 360-pixel field.
   */
  public static JTextField createTextField360()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 360, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * 360-pixel field prefilled with _s.
   */
  public static JTextField createTextField360 ( String _s )
  {
    JTextField txt = new JTextField( _s );
    txt.setPreferredSize( new Dimension( 360, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 400-pixel field.
   */
  public static JTextField createTextField400()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 400, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 485-pixel field.
   */
  public static JTextField createTextField485()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 485, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 50-pixel field, wide enough for only a few bold 14-point characters.
   */
  public static JTextField createTextField50()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 50, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 500-pixel field.
   */
  public static JTextField createTextField500()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 500, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * 500-pixel field prefilled with _s.
   */
  public static JTextField createTextField500 ( String _s )
  {
    JTextField txt = new JTextField( _s );
    txt.setPreferredSize( new Dimension( 500, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 600-pixel field.
   */
  public static JTextField createTextField600()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 600, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 700-pixel field.
   */
  public static JTextField createTextField700()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 700, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * 850-pixel field prefilled with _s, the widest component built here.
   */
  public static JTextField createTextField850 ( String _s )
  {
    JTextField txt = new JTextField( _s );
    txt.setPreferredSize( new Dimension( 850, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }

  /**
   * Empty 90-pixel field, which follows the same font and orientation rules as the other text
   * fields.
   */
  public static JTextField createTextField90()
  {
    JTextField txt = new JTextField();
    txt.setPreferredSize( new Dimension( 90, 23 ) );
    txt.setFont( FONT_ARIAL_BOLD_14 );
    if ( CL_Application.m_strLang.equals( "ARA" ) )
    {
      txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
    }
    return txt;
  }
}
