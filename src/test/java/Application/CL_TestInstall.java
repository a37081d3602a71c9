package Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.Comparator;
import java.util.function.Predicate;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: a throwaway copy of the install folder that the program reads through CL_Path,
 * and the Swing steps a user takes (find a window, click a button, answer a message).
 * Load it before any model class: the models keep their file paths from their first use.
 */
public class CL_TestInstall
{
	/**
	 * Under target, so a clean build removes it.
	 */
	public static final Path DIR = Paths.get("target/test-install").toAbsolutePath();
	private static final Path SOURCE = Paths.get("src/main/install").toAbsolutePath();

	/** While true, System.exit ends the test instead of the JVM and leaves its code here */
	public static volatile boolean m_bTrapExit = false;
	public static volatile Integer m_iExit = null;

	/**
	 * Runs when this class is first loaded. That must happen before any model class takes its
	 * paths.
	 */
	static
	{
		CL_Application.DEFAULT_JAR = DIR + "/";
		CL_Application.m_strLang = "EN";
		// checkPermission allows everything, so only exit is intercepted. On JDK 18 and later this
		// call needs -Djava.security.manager=allow or it throws.
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(Permission _p) {}
			public void checkExit(int _iStatus)
			{
				// With the trap off, exit goes through and ends the JVM.
				if(!m_bTrapExit)
					return;
				// The code is stored before throwing, so waiters see it. The exception then
				// unwinds the exiting thread.
				m_iExit = _iStatus;
				throw new SecurityException("exit " + _iStatus);
			}
		});
	}

	/** Closes the windows earlier tests left, lays a fresh install folder and forgets the trial and block keys */
	public static void reset() throws Exception
	{
		// Disposed on the event thread and waited for, so no window left by an earlier test
		// matches window().
		edt(() -> {
			for(Window w : Window.getWindows())
				w.dispose();
		});
		if(Files.exists(DIR))
			try(Stream<Path> s = Files.walk(DIR))
			{
				// Reverse order deletes files before their folders; File.delete fails on a folder
				// that is not empty.
				s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		try(Stream<Path> s = Files.walk(SOURCE))
		{
			// The walk gives each folder before its contents. Copying a folder creates it empty,
			// ready for its files.
			for(Path p : (Iterable<Path>)s::iterator)
				Files.copy(p, DIR.resolve(SOURCE.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		// Removes the keys of the user root node, such as the trial and block keys.
		Preferences.userRoot().clear();
		m_iExit = null;
		CL_Application.m_strLang = "EN";
	}

	public static String read(String _sFile) throws IOException
	{
		return new String(Files.readAllBytes(DIR.resolve(_sFile)), StandardCharsets.UTF_8);
	}

	public static void write(String _sFile, String _sText) throws IOException
	{
		Files.createDirectories(DIR.resolve(_sFile).getParent());
		Files.write(DIR.resolve(_sFile), _sText.getBytes(StandardCharsets.UTF_8));
	}

	/** Sets a parameter in the text of PARAMETERS.XML, before the program reads it */
	public static void param(String _sName, String _sValue) throws IOException
	{
		// & is escaped first, otherwise the & of "&lt;" would be escaped again. For example, "a<b"
		// becomes "a&lt;b".
		String sXml = _sValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		// Matches both <PAR_VALUE>old</PAR_VALUE> and an empty <PAR_VALUE/>. The name goes into
		// the pattern unquoted, so it must hold no regex characters. quoteReplacement keeps $ and
		// \ in the value literal. An unknown name leaves the file unchanged.
		write("XML/PARAMETERS.XML", read("XML/PARAMETERS.XML").replaceAll(
				"(<PAR_NAME>" + _sName + "</PAR_NAME>\\s*<PAR_VALUE)(>[^<]*</PAR_VALUE>|/>)", "$1>" + java.util.regex.Matcher.quoteReplacement(sXml) + "</PAR_VALUE>"));
	}

	/** Replaces the records of a rules file (ANTISPAM, EXCLUDES, REDIRECTIONS) */
	public static void records(String _sFile, String _sRecords) throws IOException
	{
		write("XML/" + _sFile + ".XML", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + _sFile + ">" + _sRecords + "</" + _sFile + ">\n");
	}

	/** A private field of the program, as the user sees its effect */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object _o, String _sName) throws Exception
	{
		java.lang.reflect.Field f = _o.getClass().getDeclaredField(_sName);
		f.setAccessible(true);
		return (T)f.get(_o);
	}

	/** Waits for a showing window that matches */
	public static Window window(Predicate<Window> _match) throws InterruptedException
	{
		// 300 rounds of 100 ms: gives up after about 30 s.
		for(int i = 0; i < 300; i++)
		{
			for(Window w : Window.getWindows())
				if(w.isShowing() && _match.test(w))
					return w;
			Thread.sleep(100);
		}
		throw new AssertionError("no such window");
	}

	/** Clicks a button of a window by its text, as a user does (on the event thread, without waiting) */
	public static void click(Container _c, String _sText)
	{
		AbstractButton b = find(_c, AbstractButton.class, x -> _sText.equals(x.getText()));
		// invokeLater, not invokeAndWait. A modal dialog opened by the click would otherwise block
		// the test, which could then never answer it.
		SwingUtilities.invokeLater(b::doClick);
	}

	public static <T extends Component> T find(Container _c, Class<T> _type, Predicate<T> _match)
	{
		for(Component c : _c.getComponents())
		{
			// Depth first; the first match in component order wins.
			if(_type.isInstance(c) && _match.test(_type.cast(c)))
				return _type.cast(c);
			if(c instanceof Container)
			{
				T t = find((Container)c, _type, _match);
				if(t != null)
					return t;
			}
		}
		return null;
	}

	/** Waits for the end of the mail check that a controller runs: its counts in the tooltip, the icon free */
	public static void waitCheck(Application.Controller.CL_Controller _controller) throws Exception
	{
		java.awt.TrayIcon icon = field(_controller, "trayIcon");
		// First waits for the tooltip to report the counts, then for m_isWorking to fall, up to 60
		// s each. String.valueOf turns a null tooltip into "null" instead of throwing.
		for(int i = 0; i < 600 && !String.valueOf(icon.getToolTip()).contains(" new message(s)"); i++)
			Thread.sleep(100);
		for(int i = 0; i < 600 && (Boolean)field(_controller, "m_isWorking"); i++)
			Thread.sleep(100);
	}

	/** "Check mail now" from the tray menu, and its end */
	public static void checkNow(Application.Controller.CL_Controller _controller) throws Exception
	{
		((java.awt.TrayIcon)field(_controller, "trayIcon")).setToolTip("");
		SwingUtilities.invokeLater(((AbstractButton)field(_controller, "m_mnuAskMail"))::doClick);
		waitCheck(_controller);
	}

	/** Waits until a window is hidden and the event that hid it is over */
	public static void waitHidden(Window _w) throws Exception
	{
		for(int i = 0; i < 50 && _w.isShowing(); i++)
			Thread.sleep(100);
		// The empty task returns only after the events queued before it have run, including the
		// one that hid the window.
		edt(() -> {});
	}

	/** Runs on the event thread and waits */
	public static void edt(Runnable _r) throws Exception
	{
		SwingUtilities.invokeAndWait(_r);
	}

	/** Waits for a message box, answers it with _iAnswer (OK/YES = 0, NO = 1) and returns its text */
	public static String answer(int _iAnswer) throws InterruptedException
	{
		// The window that holds a message box.
		Window w = window(x -> find(x, JOptionPane.class, p -> true) != null);
		JOptionPane pane = find(w, JOptionPane.class, p -> true);
		Object o = pane.getMessage();
		// setValue closes the message box with that answer. It is run on the event thread.
		SwingUtilities.invokeLater(() -> pane.setValue(_iAnswer));
		for(int i = 0; i < 50 && w.isShowing(); i++)
			Thread.sleep(100);
		// The message may be a JLabel or any other object.
		return (o instanceof JLabel) ? ((JLabel)o).getText() : String.valueOf(o);
	}
}
