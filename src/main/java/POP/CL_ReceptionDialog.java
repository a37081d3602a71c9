/*
 * Checks up to five POP3 mailboxes on a background thread and sorts each inbox message as spam,
 * redirected mail or ordinary mail, then reports the totals through the messages dialog and the
 * controller. Each run first loads the anti-spam, exclusion and redirection rule lists. For
 * account 1 and for each enabled account 2–5 it connects, opens INBOX read-write and passes every
 * eligible message through the as* spam tests, then the as*R redirection tests, and then the rp*
 * exclusion tests before any auto-reply. Matching rules have their N counters raised in memory,
 * and these are written back once every account is done. At the end, the options and the static
 * CL_Controller flags m_IsInterrogate and m_iAccountMem decide whether the dialog pops up or the
 * counts go to the controller.
 */
package POP;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_AntiSpam;
import Application.Model.CL_Excludes;
import Application.Model.CL_Redirections;
import Application.Model.CL_Translations;

import Bean.CL_BeanAntiSpam;
import Bean.CL_BeanExclude;
import Bean.CL_BeanRedirection;

import Constants.CL_Constants;

import SMTP.CL_SMTP;

import Sound.CL_AePlayWave;

import Util.CL_Emails;
import Util.CL_Path;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;

public class CL_ReceptionDialog implements CL_Constants
{
	private CL_Controller			m_controller		= null;
	private CL_MessagesDialog		m_messagesDlg		= null;
	/**
	 * Loaded again at the start of every run; the as* tests raise N on matching entries, and
	 * updateNAll persists the list after all accounts are read.
	 */
	private ArrayList<CL_BeanAntiSpam> m_alSpam			= null;
	/**
	 * Exclusion rules: a match blocks the auto-reply for that message but does not change how it
	 * is classified.
	 */
	private ArrayList<CL_BeanExclude> m_alExcludes			= null;
	/**
	 * Redirection rules: each pairs a criteria text with a target address that matching messages
	 * are forwarded to.
	 */
	private ArrayList<CL_BeanRedirection> m_alRedirections	= null;
	/**
	 * Target addresses already forwarded to for the message being processed, so one target gets at
	 * most one copy even when several rules point to it; cleared before each message.
	 */
	private Vector<String>			m_vecEmails		= null;


	/**
	 * The messages dialog is built once here and reused by every run, which resets it at the
	 * start.
	 */
	public CL_ReceptionDialog(CL_Controller _controller)
	{
		super();
		this.m_controller = _controller;
		m_messagesDlg = new CL_MessagesDialog(_controller);
		m_vecEmails = new Vector<String>();
	}


	/**
	 * Returns at once; each call starts a new thread that does the whole poll-classify-report
	 * cycle.
	 */
	public void startReception()
	{
		new ReceptionThread().start();
	}


	class ReceptionThread extends Thread
	{
		/**
		 * Work order: set the busy icon, reset the dialog, load the three rule lists, process
		 * account 1 unconditionally and accounts 2–5 if checked, persist the rule counters, update
		 * the dialog title and tooltip, decide on display, then reset the flags and the icon.
		 */
		public void run()
		{
			// icone au travail
			m_controller.setIconWork();

			// reset de la fenetre
			m_messagesDlg.reset();

			// interrogation de la table Antispam
			m_alSpam = CL_AntiSpam.selectAll();

			// interrogation de la table Exclusions
			m_alExcludes = CL_Excludes.selectAll();

			// interrogation de la table Redirections
			m_alRedirections = CL_Redirections.selectAll();

			// -----------------------------------------
			// compte POP1
			int n = 0;
			// t is the number of accounts this run will read: account 1 always counts, and each
			// checked account 2–5 adds one. With only accounts 2 and 4 checked, t = 3, and n runs
			// 1, 2, 3 as each account starts.
			int t = 1;
			// comptage nbre compte POP
			if(m_controller.getParameterPOPDlg().getCheck2())
				t++;
			if(m_controller.getParameterPOPDlg().getCheck3())
				t++;
			if(m_controller.getParameterPOPDlg().getCheck4())
				t++;
			if(m_controller.getParameterPOPDlg().getCheck5())
				t++;

			// Declared outside the try so the finally block can close whatever was opened, even
			// when connect or open throws partway.
			Folder folder1 = null;
			Store store1 = null;

			try
				{
					// n is raised before the tooltip so the first account is reported as 1 of t.
					n++;
					m_controller.setMessageToolTip(n, t, m_controller.getParameterPOPDlg().getComptePOP());

					// parametrage de la session POP
					Properties props = new Properties();
					// With the protocol set here, the argument-less getStore() below returns a
					// POP3 store.
					props.setProperty("mail.store.protocol", "pop3");
					props.setProperty("mail.pop3.host", m_controller.getParameterPOPDlg().getServerPOP());
					props.setProperty("mail.pop3.port", m_controller.getParameterPOPDlg().getPortPOP());
					// When false, JavaMail also decodes encoded words that are not separated by
					// whitespace, which gives readable subjects and addresses for the rule tests
					// and the dialog.
					props.setProperty("mail.mime.decodetext.strict", "false");


					// Activation de SSL
					if(m_controller.getParameterPOPDlg().getSSL())
						{
							// The SSL socket factory makes the connection encrypted from the first
							// byte on the configured port; fallback false stops a retry over a
							// plain socket if the SSL handshake fails.
							props.put("mail.pop3.starttls.enable","true");
							props.put("mail.pop3.socketFactory.port", m_controller.getParameterPOPDlg().getPortPOP());
							props.put("mail.pop3.socketFactory.class","javax.net.ssl.SSLSocketFactory");
							props.put("mail.pop3.socketFactory.fallback", "false");
						}
					props.setProperty("mail.pop3.auth", "true");

					// The session calls this during connect(), so the account name and password
					// are read from the parameter dialog at that moment, not when the session is
					// built.
					class MessageAuthenticator extends Authenticator
						{
							public PasswordAuthentication getPasswordAuthentication()
								{
									return new PasswordAuthentication(m_controller.getParameterPOPDlg().getComptePOP(), m_controller.getParameterPOPDlg().getPassePOP());
								}
						}

					Authenticator auth = new MessageAuthenticator();

					// getInstance, not the default session, gives each account its own Session
					// with its own properties and authenticator.
					Session mailSession = Session.getInstance(props,auth);
					store1 = mailSession.getStore();
					store1.connect();
					folder1 = store1.getFolder("INBOX");
					// READ_WRITE is required so the DELETED flags set below are kept; close(true)
					// in the finally block then expunges them on the server.
					folder1.open(Folder.READ_WRITE);
					Message[] messages = folder1.getMessages();

					if(messages.length > 0)
						{
							for(int i=0; i< messages.length; i++)
								{
									// Null messages, messages without a subject and messages whose
									// subject carries either marker are skipped. They are not
									// counted, shown, forwarded or deleted.
									if(messages[i] != null)
										if(messages[i].getSubject() != null)
											if(!messages[i].getSubject().contains("[EC5***SPAM]"))
												if(!messages[i].getSubject().contains("[EC5***REDIRECTION]"))
													{
														Message m = messages[i];
														// Must be emptied before the redirection tests so
														// that targets forwarded for the previous message do
														// not block forwarding of this one.
														m_vecEmails.removeAllElements();
														// The && chain short-circuits: once one test
														// matches, the later ones are not run and their
														// rules' counters stay unchanged. If a sender rule
														// and a subject rule both match, only the sender
														// rule's N is raised.
														if(!asFrom(m) && !asTo(m) && !asSubject(m) && !asContent(m))
															{

																// Runs only for non-spam. Each as*R call forwards as
																// a side effect and may flag the message deleted,
																// and a true result files it under redirections
																// rather than plain messages.
																if(!asFromR(m) && !asToR(m) && !asSubjectR(m) && !asContentR(m))
																	{
																		m_messagesDlg.addMessage1(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP(), m.getSubject(), m.getSize());
																		// The auto-reply needs the account's reply option on
																		// and no exclusion rule matching. The rp* chain
																		// short-circuits the same way the spam chain does.
																		if(m_controller.getParameterPOPDlg().getRepMessages())
																			if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																				{
																					// Account 1 passes code 1 for ordinary messages and
																					// 6 for redirected ones. A false result only reports
																					// an error, and the message stays in the dialog
																					// list.
																					if(!CL_SMTP.repondeur(m_controller,1,m))
																						m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																				}
																	}
																else
																	{
																		// Redirected mail is listed separately and can get
																		// its own auto-reply, controlled by the redirection
																		// reply option.
																		m_messagesDlg.addRedi1(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP(), m.getSubject(), m.getSize());
																		if(m_controller.getParameterPOPDlg().getRepRedirections())
																			if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																				{
																					if(!CL_SMTP.repondeur(m_controller,6,m))
																						m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																				}
																	}
															}
														else
															{
																// Spam is always listed. With the redirect option
																// on, it is deleted only if CL_SMTP.send reports
																// success, and a failed send leaves it on the server
																// with an error shown. With the option off, it is
																// deleted straight away.
																m_messagesDlg.addSpam1(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP(), m.getSubject(), m.getSize());
																if(m_controller.getOptionsDlg().getRedirect())
																	{
																		if(CL_SMTP.send(m_controller, m))
																			messages[i].setFlag(Flags.Flag.DELETED, true);
																		else
																			m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																	}
																else
																	messages[i].setFlag(Flags.Flag.DELETED, true);
															}
													}
								}
						}
				}
			catch(NoSuchProviderException e)
				{
					// Connection, login and folder failures end this account's loop early, but the
					// run carries on with the next account. The error text is the account name
					// followed by translated entry 1000 in the current language.
					m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
				}
			catch(MessagingException e)
				{
					m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
				}
			finally
				{
					// close(true) expunges every message flagged DELETED during this account's
					// loop. Closing the store alone would not remove them.
					if(folder1 != null)
						if(folder1.isOpen())
							try
								{
									folder1.close(true);
								}
							catch (MessagingException e1)
								{
									e1.printStackTrace();
								}
					// Checked separately because the store can be connected even when the folder
					// failed to open.
					if(store1 != null)
						if(store1.isConnected())
							try
								{
									store1.close();
								}
							catch (MessagingException e1)
								{
									e1.printStackTrace();
								}
				}

			// -----------------------------------------
			// compte POP2
			if(m_controller.getParameterPOPDlg().getCheck2())
				{
					// Accounts 2–5 repeat account 1's steps using their own server, port, SSL,
					// login and reply getters, their own dialog lists, and repondeur codes 2/7,
					// 3/8, 4/9 and 5/10 for messages and redirections.
					n++;
					m_controller.setMessageToolTip(n, t, m_controller.getParameterPOPDlg().getComptePOP2());
					Folder folder2 = null;
					Store store2 = null;

					try
						{
							// parametrage de la session POP
							Properties props = new Properties();
							props.setProperty("mail.store.protocol", "pop3");
							// Host and port come from the second account's settings. The protocol
							// and decoding options are the same as for account 1.
							props.setProperty("mail.pop3.host", m_controller.getParameterPOPDlg().getServerPOP2());
							props.setProperty("mail.pop3.port", m_controller.getParameterPOPDlg().getPortPOP2());
							props.setProperty("mail.mime.decodetext.strict", "false");

							// Activation de SSL
							if(m_controller.getParameterPOPDlg().getSSL2())
								{
									props.put("mail.pop3.starttls.enable","true");
									props.put("mail.pop3.socketFactory.port", m_controller.getParameterPOPDlg().getPortPOP2());
									props.put("mail.pop3.socketFactory.class","javax.net.ssl.SSLSocketFactory");
									props.put("mail.pop3.socketFactory.fallback", "false");
								}
							props.setProperty("mail.pop3.auth", "true");

							class MessageAuthenticator extends Authenticator
								{
									public PasswordAuthentication getPasswordAuthentication()
										{
											return new PasswordAuthentication(m_controller.getParameterPOPDlg().getComptePOP2(), m_controller.getParameterPOPDlg().getPassePOP2());
										}
								}

							Authenticator auth = new MessageAuthenticator();

							Session mailSession = Session.getInstance(props,auth);
							store2 = mailSession.getStore();
							// Login runs through this block's own MessageAuthenticator, which
							// returns the second account's credentials.
							store2.connect();
							folder2 = store2.getFolder("INBOX");
							folder2.open(Folder.READ_WRITE);
							Message[] messages = folder2.getMessages();

							if(messages.length > 0)
								{
									for(int i=0; i< messages.length; i++)
										{
											if(messages[i].getSubject() != null)
												if(!messages[i].getSubject().contains("[EC5***SPAM]"))
													if(!messages[i].getSubject().contains("[EC5***REDIRECTION]"))
														{
															Message m = messages[i];
															// The same shared set is cleared per message here,
															// because forwarding state never carries across
															// messages or accounts.
															m_vecEmails.removeAllElements();
															if(!asFrom(m) && !asTo(m) && !asSubject(m) && !asContent(m))
																{

																	if(!asFromR(m) && !asToR(m) && !asSubjectR(m) && !asContentR(m))
																		{
																			m_messagesDlg.addMessage2(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP2(), m.getSubject(), m.getSize());
																			if(m_controller.getParameterPOPDlg().getRepMessages2())
																				if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																					{
																						// Code 2 marks an auto-reply to an ordinary message
																						// on account 2.
																						if(!CL_SMTP.repondeur(m_controller,2,m))
																							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP2() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																					}
																		}
																	else
																		{
																			m_messagesDlg.addRedi2(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP2(), m.getSubject(), m.getSize());
																			if(m_controller.getParameterPOPDlg().getRepRedirections2())
																				if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																					{
																						// Code 7 marks an auto-reply to redirected mail on
																						// account 2.
																						if(!CL_SMTP.repondeur(m_controller,7,m))
																							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP2() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																					}
																		}
																}
															else
																{
																	m_messagesDlg.addSpam2(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP2(), m.getSubject(), m.getSize());
																	if(m_controller.getOptionsDlg().getRedirect())
																		{
																			// Spam from account 2 is sent and deleted under the
																			// same redirect-option rule as account 1.
																			if(CL_SMTP.send(m_controller, m))
																				messages[i].setFlag(Flags.Flag.DELETED, true);
																			else
																				m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP2() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																		}
																	else
																		messages[i].setFlag(Flags.Flag.DELETED, true);
																}
														}
										}
								}
						}
					catch(NoSuchProviderException e)
						{
							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP2() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
						}
					catch(MessagingException e)
						{
							// The error text starts with the second account's name, so the user
							// can tell which mailbox failed.
							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP2() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
						}
					finally
						{
							if(folder2 != null)
								if(folder2.isOpen())
									try
										{
											// Expunges account 2's deleted messages before the
											// connection closes.
											folder2.close(true);
										}
									catch (MessagingException e1)
										{
											e1.printStackTrace();
										}
							if(store2 != null)
								if(store2.isConnected())
									try
										{
											store2.close();
										}
									catch (MessagingException e1)
										{
											e1.printStackTrace();
										}
						}
				}

			// ----------------------------
			// compte POP3
			if(m_controller.getParameterPOPDlg().getCheck3())
				{
					// Account 3 runs only when its check box is set; n then gives its position
					// among the t accounts.
					n++;
					m_controller.setMessageToolTip(n, t, m_controller.getParameterPOPDlg().getComptePOP3());
					Folder folder3 = null;
					Store store3 = null;

					try
						{
							// parametrage de la session POP
							Properties props = new Properties();
							props.setProperty("mail.store.protocol", "pop3");
							props.setProperty("mail.pop3.host", m_controller.getParameterPOPDlg().getServerPOP3());
							props.setProperty("mail.pop3.port", m_controller.getParameterPOPDlg().getPortPOP3());
							props.setProperty("mail.mime.decodetext.strict", "false");

							// Activation de SSL
							if(m_controller.getParameterPOPDlg().getSSL3())
								{
									props.put("mail.pop3.starttls.enable","true");
									props.put("mail.pop3.socketFactory.port", m_controller.getParameterPOPDlg().getPortPOP3());
									props.put("mail.pop3.socketFactory.class","javax.net.ssl.SSLSocketFactory");
									props.put("mail.pop3.socketFactory.fallback", "false");
								}
							props.setProperty("mail.pop3.auth", "true");

							class MessageAuthenticator extends Authenticator
								{
									public PasswordAuthentication getPasswordAuthentication()
										{
											return new PasswordAuthentication(m_controller.getParameterPOPDlg().getComptePOP3(), m_controller.getParameterPOPDlg().getPassePOP3());
										}
								}

							Authenticator auth = new MessageAuthenticator();

							Session mailSession = Session.getInstance(props,auth);
							store3 = mailSession.getStore();
							store3.connect();
							folder3 = store3.getFolder("INBOX");
							folder3.open(Folder.READ_WRITE);
							// The whole inbox is processed on every run. Messages kept on the
							// server are classified and counted again next time.
							Message[] messages = folder3.getMessages();

							if(messages.length > 0)
								{
									for(int i=0; i< messages.length; i++)
										{
											if(messages[i].getSubject() != null)
												if(!messages[i].getSubject().contains("[EC5***SPAM]"))
													if(!messages[i].getSubject().contains("[EC5***REDIRECTION]"))
														{
															Message m = messages[i];
															m_vecEmails.removeAllElements();
															if(!asFrom(m) && !asTo(m) && !asSubject(m) && !asContent(m))
																{
																	if(!asFromR(m) && !asToR(m) && !asSubjectR(m) && !asContentR(m))
																		{
																			m_messagesDlg.addMessage3(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP3(), m.getSubject(), m.getSize());
																			if(m_controller.getParameterPOPDlg().getRepMessages3())
																				if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																					{
																						// Code 3 marks an auto-reply to an ordinary message
																						// on account 3, and code 8 below marks one to
																						// redirected mail.
																						if(!CL_SMTP.repondeur(m_controller,3,m))
																							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP3() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																					}
																		}
																	else
																		{
																			m_messagesDlg.addRedi3(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP3(), m.getSubject(), m.getSize());
																			if(m_controller.getParameterPOPDlg().getRepRedirections3())
																				if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																					{
																						if(!CL_SMTP.repondeur(m_controller,8,m))
																							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP3() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																					}
																		}
																}
															else
																{
																	m_messagesDlg.addSpam3(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP3(), m.getSubject(), m.getSize());
																	if(m_controller.getOptionsDlg().getRedirect())
																		{
																			if(CL_SMTP.send(m_controller, m))
																				messages[i].setFlag(Flags.Flag.DELETED, true);
																			else
																				m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP3() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																		}
																	else
																		messages[i].setFlag(Flags.Flag.DELETED, true);
																}
														}
										}
								}
						}
					catch(NoSuchProviderException e)
						{
							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP3() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
						}
					catch(MessagingException e)
						{
							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP3() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
						}
					finally
						{
							if(folder3 != null)
								if(folder3.isOpen())
									try
										{
											// Expunges account 3's deleted messages.
											folder3.close(true);
										}
									catch (MessagingException e1)
										{
											e1.printStackTrace();
										}

							if(store3 != null)
								if(store3.isConnected())
									try
										{
											store3.close();
										}
									catch (MessagingException e1)
										{
											e1.printStackTrace();
										}
						}
				}
				
			// ----------------------------
			// compte POP4
			if(m_controller.getParameterPOPDlg().getCheck4())
				{
					// Account 4 uses the same flow, with lists 4 and repondeur codes 4 and 9.
					n++;
					m_controller.setMessageToolTip(n, t, m_controller.getParameterPOPDlg().getComptePOP4());
					Folder folder4 = null;
					Store store4 = null;

					try
						{
							// parametrage de la session POP
							Properties props = new Properties();
							props.setProperty("mail.store.protocol", "pop3");
							props.setProperty("mail.pop3.host", m_controller.getParameterPOPDlg().getServerPOP4());
							props.setProperty("mail.pop3.port", m_controller.getParameterPOPDlg().getPortPOP4());
							props.setProperty("mail.mime.decodetext.strict", "false");

							// Activation de SSL
							if(m_controller.getParameterPOPDlg().getSSL4())
								{
									props.put("mail.pop3.starttls.enable","true");
									props.put("mail.pop3.socketFactory.port", m_controller.getParameterPOPDlg().getPortPOP4());
									props.put("mail.pop3.socketFactory.class","javax.net.ssl.SSLSocketFactory");
									props.put("mail.pop3.socketFactory.fallback", "false");
								}
							props.setProperty("mail.pop3.auth", "true");

							class MessageAuthenticator extends Authenticator
								{
									public PasswordAuthentication getPasswordAuthentication()
										{
											return new PasswordAuthentication(m_controller.getParameterPOPDlg().getComptePOP4(), m_controller.getParameterPOPDlg().getPassePOP4());
										}
								}

							Authenticator auth = new MessageAuthenticator();

							Session mailSession = Session.getInstance(props,auth);
							store4 = mailSession.getStore();
							store4.connect();
							folder4 = store4.getFolder("INBOX");
							folder4.open(Folder.READ_WRITE);
							Message[] messages = folder4.getMessages();

							if(messages.length > 0)
								{
									for(int i=0; i< messages.length; i++)
										{
											if(messages[i].getSubject() != null)
												if(!messages[i].getSubject().contains("[EC5***SPAM]"))
													if(!messages[i].getSubject().contains("[EC5***REDIRECTION]"))
														{
															Message m = messages[i];
															m_vecEmails.removeAllElements();
															if(!asFrom(m) && !asTo(m) && !asSubject(m) && !asContent(m))
																{
																	if(!asFromR(m) && !asToR(m) && !asSubjectR(m) && !asContentR(m))
																		{
																			m_messagesDlg.addMessage4(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP4(), m.getSubject(), m.getSize());
																			if(m_controller.getParameterPOPDlg().getRepMessages4())
																				if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																					{
																						// Code 4 marks an auto-reply to an ordinary message
																						// on account 4.
																						if(!CL_SMTP.repondeur(m_controller,4,m))
																							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP4() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																					}
																		}
																	else
																		{
																			m_messagesDlg.addRedi4(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP4(), m.getSubject(), m.getSize());
																			if(m_controller.getParameterPOPDlg().getRepRedirections4())
																				if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																					{
																						// Code 9 marks an auto-reply to redirected mail on
																						// account 4.
																						if(!CL_SMTP.repondeur(m_controller,9,m))
																							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP4() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																					}
																		}
																}
															else
																{
																	m_messagesDlg.addSpam4(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP4(), m.getSubject(), m.getSize());
																	if(m_controller.getOptionsDlg().getRedirect())
																		{
																			if(CL_SMTP.send(m_controller, m))
																				messages[i].setFlag(Flags.Flag.DELETED, true);
																			else
																				m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP4() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																		}
																	else
																		messages[i].setFlag(Flags.Flag.DELETED, true);
																}
														}
										}
								}
						}
					catch(NoSuchProviderException e)
						{
							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP4() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
						}
					catch(MessagingException e)
						{
							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP4() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
						}
					finally
						{
							if(folder4 != null)
								if(folder4.isOpen())
									try
										{
											// Expunges account 4's deleted messages.
											folder4.close(true);
										}
									catch (MessagingException e1)
										{
											e1.printStackTrace();
										}

							if(store4 != null)
								if(store4.isConnected())
									try
										{
											store4.close();
										}
									catch (MessagingException e1)
										{
											e1.printStackTrace();
										}
						}
				}

			// ----------------------------
			// compte POP5
			if(m_controller.getParameterPOPDlg().getCheck5())
				{
					// Account 5 uses the same flow, with lists 5 and repondeur codes 5 and 10.
					n++;
					m_controller.setMessageToolTip(n, t, m_controller.getParameterPOPDlg().getComptePOP5());
					Folder folder5 = null;
					Store store5 = null;

					try
						{
							// parametrage de la session POP
							Properties props = new Properties();
							props.setProperty("mail.store.protocol", "pop3");
							props.setProperty("mail.pop3.host", m_controller.getParameterPOPDlg().getServerPOP5());
							props.setProperty("mail.pop3.port", m_controller.getParameterPOPDlg().getPortPOP5());
							props.setProperty("mail.mime.decodetext.strict", "false");

							// Activation de SSL
							if(m_controller.getParameterPOPDlg().getSSL5())
								{
									props.put("mail.pop3.starttls.enable","true");
									props.put("mail.pop3.socketFactory.port", m_controller.getParameterPOPDlg().getPortPOP5());
									props.put("mail.pop3.socketFactory.class","javax.net.ssl.SSLSocketFactory");
									props.put("mail.pop3.socketFactory.fallback", "false");
								}
							props.setProperty("mail.pop3.auth", "true");

							class MessageAuthenticator extends Authenticator
								{
									public PasswordAuthentication getPasswordAuthentication()
										{
											return new PasswordAuthentication(m_controller.getParameterPOPDlg().getComptePOP5(), m_controller.getParameterPOPDlg().getPassePOP5());
										}
								}

							Authenticator auth = new MessageAuthenticator();

							Session mailSession = Session.getInstance(props,auth);
							store5 = mailSession.getStore();
							store5.connect();
							folder5 = store5.getFolder("INBOX");
							folder5.open(Folder.READ_WRITE);
							Message[] messages = folder5.getMessages();

							if(messages.length > 0)
								{
									for(int i=0; i< messages.length; i++)
										{
											if(messages[i].getSubject() != null)
												if(!messages[i].getSubject().contains("[EC5***SPAM]"))
													if(!messages[i].getSubject().contains("[EC5***REDIRECTION]"))
														{
															Message m = messages[i];
															m_vecEmails.removeAllElements();
															if(!asFrom(m) && !asTo(m) && !asSubject(m) && !asContent(m))
																{
																	if(!asFromR(m) && !asToR(m) && !asSubjectR(m) && !asContentR(m))
																		{
																			m_messagesDlg.addMessage5(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP5(), m.getSubject(), m.getSize());
																			if(m_controller.getParameterPOPDlg().getRepMessages5())
																				if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																					{
																						// Code 5 marks an auto-reply to an ordinary message
																						// on account 5.
																						if(!CL_SMTP.repondeur(m_controller,5,m))
																							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP5() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																					}
																		}
																	else
																		{
																			m_messagesDlg.addRedi5(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP5(), m.getSubject(), m.getSize());
																			if(m_controller.getParameterPOPDlg().getRepRedirections5())
																				if(!rpFrom(m) && !rpTo(m) && !rpSubject(m) && !rpContent(m))
																					{
																						// Code 10 marks an auto-reply to redirected mail on
																						// account 5.
																						if(!CL_SMTP.repondeur(m_controller,10,m))
																							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP5() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																					}
																		}
																}
															else
																{
																	m_messagesDlg.addSpam5(addressToString(m.getFrom()), m_controller.getParameterPOPDlg().getComptePOP5(), m.getSubject(), m.getSize());
																	if(m_controller.getOptionsDlg().getRedirect())
																		{
																			if(CL_SMTP.send(m_controller, m))
																				messages[i].setFlag(Flags.Flag.DELETED, true);
																			else
																				m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP5() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
																		}
																	else
																		messages[i].setFlag(Flags.Flag.DELETED, true);
																}
														}
										}
								}
						}
					catch(NoSuchProviderException e)
						{
							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP5() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
						}
					catch(MessagingException e)
						{
							m_controller.setMessageError(m_controller.getParameterPOPDlg().getComptePOP5() + " : " + CL_Translations.translateByIndex(1000, CL_Application.m_strLang));
						}
					finally
						{
							if(folder5 != null)
								if(folder5.isOpen())
									try
										{
											// Expunges account 5's deleted messages.
											folder5.close(true);
										}
									catch (MessagingException e1)
										{
											e1.printStackTrace();
										}

							if(store5 != null)
								if(store5.isConnected())
									try
										{
											store5.close();
										}
									catch (MessagingException e1)
										{
											e1.printStackTrace();
										}
						}
				}

			// mise a jour AntiSpam
			CL_AntiSpam.updateNAll(m_alSpam);

			// mise a jour Exclusions
			CL_Excludes.updateNAll(m_alExcludes);

			// mise a jour Redirections
			CL_Redirections.updateNAll(m_alRedirections);

			// titre du panneau messages
			m_messagesDlg.setTitleMessages();

			// affichage du nombre de nouveaux mails
			m_controller.setMessagesToolTip(m_messagesDlg.getCount(), m_messagesDlg.getMessages(), m_messagesDlg.getSpams(), m_messagesDlg.getRedis());

			// aucun message
			if(m_messagesDlg.getCount() == 0)
				{
					// With nothing found, the remembered count goes back to 0, so the next run
					// that finds mail counts as new under the new-mail option.
					CL_Controller.m_iAccountMem = 0;
					m_messagesDlg.reset();
				}

			// An explicit interrogation shows the dialog, with an optional beep, whatever the
			// count or the new-mail option. It is not hidden automatically, and the flag is
			// cleared at the end of the run.
			if(CL_Controller.m_IsInterrogate)
				{
					if(!m_messagesDlg.isVisible())
						{
							if(m_controller.getOptionsDlg().getBeep())
								new CL_AePlayWave(CL_Path.getDefault() + "Sound/DingDong.wav");
							m_messagesDlg.setVisible();
						}
				}
			else
				{
					// Automatic runs with mail found. With the new-mail option on, the result is
					// shown only when the count differs from the previous run's. For example, 3
					// then 3 shows nothing, while 3 then 4 shows again.
					if(m_messagesDlg.getCount() > 0 && !CL_Controller.m_IsInterrogate)
						{
							if(m_controller.getOptionsDlg().getNewMail())
								{
									if(m_messagesDlg.getCount() != CL_Controller.m_iAccountMem)
										{
											if(m_controller.getOptionsDlg().getDisplay())
												{
													if(!m_messagesDlg.isVisible())
														{
															if(m_controller.getOptionsDlg().getBeep())
																new CL_AePlayWave(CL_Path.getDefault() + "Sound/DingDong.wav");
															m_messagesDlg.setVisible();
															// w counts seconds. The loop sleeps one second at a
															// time while w is below getFreqDisplay and the
															// dialog is still visible, so a value of 5 hides it
															// after about 5 s unless the user closes it first.
															// The thread, and the busy icon, stay held during
															// this wait.
															float w = 0;
															while(m_controller.getOptionsDlg().getFreqDisplay() > w && m_messagesDlg.getVisible())
																{
																	w++;
																	try
																		{
																			Thread.sleep(1000);
																		}
																	catch (InterruptedException e)
																		{
																		}
																}
															m_messagesDlg.setUnvisible();
														}
												}
											else
												{
													// With display off, the total and the per-account
													// message, spam and redirection counts go to the
													// controller instead of opening the dialog.
													m_controller.setMessagesLength(m_messagesDlg.getCount(),
																				   m_messagesDlg.getMessage1(),
																				   m_messagesDlg.getMessage2(),
																				   m_messagesDlg.getMessage3(),
																				   m_messagesDlg.getMessage4(),
																				   m_messagesDlg.getMessage5(),
																				   m_messagesDlg.getSpam1(),
																				   m_messagesDlg.getSpam2(),
																				   m_messagesDlg.getSpam3(),
																				   m_messagesDlg.getSpam4(),
																				   m_messagesDlg.getSpam5(),
																				   m_messagesDlg.getRedi1(),
																				   m_messagesDlg.getRedi2(),
																				   m_messagesDlg.getRedi3(),
																				   m_messagesDlg.getRedi4(),
																				   m_messagesDlg.getRedi5());
												}
										}
								}
							else
								if(m_controller.getOptionsDlg().getDisplay())
									{
										// New-mail option off: any nonzero count triggers a
										// display or a count update, even when it equals the
										// previous run's.
										if(!m_messagesDlg.isVisible())
											{
												if(m_controller.getOptionsDlg().getBeep())
													new CL_AePlayWave(CL_Path.getDefault() + "Sound/DingDong.wav");
												m_messagesDlg.setVisible();
												float w = 0;
												while(m_controller.getOptionsDlg().getFreqDisplay() > w && m_messagesDlg.getVisible())
													{
														w++;
														try
															{
																Thread.sleep(1000);
															}
														catch (InterruptedException e)
															{
															}
													}
												m_messagesDlg.setUnvisible();
											}
									}
								else
									m_controller.setMessagesLength(m_messagesDlg.getCount(),
																   m_messagesDlg.getMessage1(),
																   m_messagesDlg.getMessage2(),
																   m_messagesDlg.getMessage3(),
																   m_messagesDlg.getMessage4(),
																   m_messagesDlg.getMessage5(),
																   m_messagesDlg.getSpam1(),
																   m_messagesDlg.getSpam2(),
																   m_messagesDlg.getSpam3(),
																   m_messagesDlg.getSpam4(),
																   m_messagesDlg.getSpam5(),
																   m_messagesDlg.getRedi1(),
																   m_messagesDlg.getRedi2(),
																   m_messagesDlg.getRedi3(),
																   m_messagesDlg.getRedi4(),
																   m_messagesDlg.getRedi5());
						}
				}

			// initialisations des flags
			CL_Controller.m_iAccountMem = m_messagesDlg.getCount();
			// The count is remembered for the next comparison, and the interrogation flag is
			// cleared so the next run is treated as automatic unless it is set again.
			CL_Controller.m_IsInterrogate = false;

			// icone libre
			m_controller.setIconFree();
		}
	}


	// Address[] -> String
	private String addressToString(Address[] _address)
	{
		// Joins the addresses with "|" and keeps only the part between the last "<" and ">" when a
		// form contains "<" and ends with ">". For example, "Name <a@b>" and "c@d" give "a@b|c@d".
		String sResponse = "";
		for(int i = 0; _address != null && i < _address.length; i++)
			{
				if(_address[i].toString().contains("<") && _address[i].toString().endsWith(">"))
					sResponse += "|" + _address[i].toString().substring(_address[i].toString().lastIndexOf("<") + 1, _address[i].toString().lastIndexOf(">"));
				else
					sResponse += "|" + _address[i].toString();
			}
		// Removes the leading "|". Math.min keeps a null or empty array at "" instead of throwing.
		return sResponse.substring(Math.min(1, sResponse.length()), sResponse.length());
	}


	// Address[] -> String
	private String toStr(Address[] _address)
	{
		// Unlike addressToString, keeps each address's full text, display name included, so a rule
		// can match on the name or on the address; the leading "|" is kept.
		String sResponse = "";
		for(int i = 0; _address != null && i < _address.length; i++)
			sResponse += "|" + _address[i].toString();
		return sResponse;
	}


	/**
	 * True if any anti-spam rule flagged for sender matches the From text as a case-insensitive
	 * substring. Every rule is tested, and each matching rule's N is raised, not just the first
	 * one.
	 */
	private boolean asFrom(Message _m)
	{
		boolean ok = false;
		boolean ok2 = false;
		for(int i=0; i < m_alSpam.size(); i++)
			{
				if(m_alSpam.get(i).getIsFrom())
					{
						try
							{
								// Both sides are lower-cased, so the criterion matches regardless
								// of case.
								ok2 = toStr(_m.getFrom()).toLowerCase().contains(m_alSpam.get(i).getCriteria().toLowerCase());
							}
						catch (MessagingException e)
							{
							}
						ok = (ok || ok2);
						if(ok2)
							m_alSpam.get(i).setN(m_alSpam.get(i).getN() + 1);
					}
			}
		return ok;
	}


	private boolean asTo(Message _m)
	{
		boolean ok = false;
		boolean ok2 = false;
		for(int i=0; i < m_alSpam.size(); i++)
			{
				if(m_alSpam.get(i).getIsTo())
					{
						try
							{
								// getAllRecipients covers the To, Cc and Bcc headers together, so
								// one rule can match any of them.
								ok2 = toStr(_m.getAllRecipients()).toLowerCase().contains(m_alSpam.get(i).getCriteria().toLowerCase());
							}
						catch (MessagingException e)
							{
							}
						ok = (ok || ok2);
						if(ok2)
							m_alSpam.get(i).setN(m_alSpam.get(i).getN() + 1);
					}
			}
		return ok;
	}


	private boolean asSubject(Message _m)
	{
		boolean ok = false;
		boolean ok2 = false;
		for(int i=0; i < m_alSpam.size(); i++)
			{
				if(m_alSpam.get(i).getIsSubject())
					{
						try
							{
								// isNull turns a missing subject into "", so the lower-casing does
								// not throw.
								ok2 = isNull(_m.getSubject()).toLowerCase().contains(m_alSpam.get(i).getCriteria().toLowerCase());
							}
						catch (MessagingException e)
							{
							}
						ok = (ok || ok2);
						if(ok2)
							m_alSpam.get(i).setN(m_alSpam.get(i).getN() + 1);
					}
			}
		return ok;
	}


	private boolean asContent(Message _m)
	{
		boolean ok = false;
		boolean ok2 = false;
		for(int i=0; i < m_alSpam.size(); i++)
			{
				if(m_alSpam.get(i).getIsContent())
					{
						// The body text is fetched from CL_Emails again for each content rule that
						// is tested.
						ok2 = CL_Emails.getContent(_m).toLowerCase().contains(m_alSpam.get(i).getCriteria().toLowerCase());
						ok = (ok || ok2);
						if(ok2)
							m_alSpam.get(i).setN(m_alSpam.get(i).getN() + 1);
					}
			}
		return ok;
	}


	/**
	 * Same matching as asFrom, but over the exclusion rules. Its only effect on the flow is to
	 * suppress an auto-reply, and it also raises the matching rules' counters.
	 */
	private boolean rpFrom(Message _m)
	{
		boolean ok = false;
		boolean ok2 = false;
		for(int i=0; i < m_alExcludes.size(); i++)
			{
				if(m_alExcludes.get(i).getIsFrom())
					{
						try
							{
								ok2 = toStr(_m.getFrom()).toLowerCase().contains(m_alExcludes.get(i).getCriteria().toLowerCase());
							}
						catch (MessagingException e)
							{
							}
						ok = (ok || ok2);
						if(ok2)
							m_alExcludes.get(i).setN(m_alExcludes.get(i).getN() + 1);
					}
			}
		return ok;
	}


	private boolean rpTo(Message _m)
	{
		boolean ok = false;
		boolean ok2 = false;
		for(int i=0; i < m_alExcludes.size(); i++)
			{
				if(m_alExcludes.get(i).getIsTo())
					{
						try
							{
								// Exclusion by recipient uses the same To, Cc and Bcc text as the
								// spam test.
								ok2 = toStr(_m.getAllRecipients()).toLowerCase().contains(m_alExcludes.get(i).getCriteria().toLowerCase());
							}
						catch (MessagingException e)
							{
							}
						ok = (ok || ok2);
						if(ok2)
							m_alExcludes.get(i).setN(m_alExcludes.get(i).getN() + 1);
					}
			}
		return ok;
	}


	private boolean rpSubject(Message _m)
	{
		boolean ok = false;
		boolean ok2 = false;
		for(int i=0; i < m_alExcludes.size(); i++)
			{
				if(m_alExcludes.get(i).getIsSubject())
					{
						try
							{
								// A missing subject compares as "", just as in asSubject.
								ok2 = isNull(_m.getSubject()).toLowerCase().contains(m_alExcludes.get(i).getCriteria().toLowerCase());
							}
						catch (MessagingException e)
							{
							}
						ok = (ok || ok2);
						if(ok2)
							m_alExcludes.get(i).setN(m_alExcludes.get(i).getN() + 1);
					}
			}
		return ok;
	}


	private boolean rpContent(Message _m)
	{
		boolean ok = false;
		boolean ok2 = false;
		for(int i=0; i < m_alExcludes.size(); i++)
			{
				if(m_alExcludes.get(i).getIsContent())
					{
						// As in asContent, the body is fetched once per content rule.
						ok2 = CL_Emails.getContent(_m).toLowerCase().contains(m_alExcludes.get(i).getCriteria().toLowerCase());
						ok = (ok || ok2);
						if(ok2)
							m_alExcludes.get(i).setN(m_alExcludes.get(i).getN() + 1);
					}
			}
		return ok;
	}


	/**
	 * Exact, case-sensitive comparison against the targets already used for this message. This is
	 * a linear scan, which is enough for the few redirections a single message gets.
	 */
	private boolean existsEmail(String _s)
	{
		for(int i = 0; i < m_vecEmails.size(); i++)
			if(_s.equals(m_vecEmails.get(i)))
				return true;
		return false;
	}


	/**
	 * For each sender-flagged redirection rule that matches: if its target is new for this
	 * message, record it, raise N and forward the message. A successful forward deletes the
	 * original unless the keep-original option is on. Returns true if any rule matched, even when
	 * the forward was skipped or failed.
	 */
	private boolean asFromR(Message _m)
	{
		boolean ok = false, ok2 = false;
		for(int r=0; r < m_alRedirections.size(); r++)
			{
				if(m_alRedirections.get(r).getIsFrom())
					{
						// Reset per rule so a sender-address lookup that throws does not count as
						// a match carried over from the previous rule.
						ok2 = false;
						try
							{
								ok2 = toStr(_m.getFrom()).toLowerCase().contains(m_alRedirections.get(r).getCriteria().toLowerCase());
							}
						catch (MessagingException e)
							{
							}
						// If two rules match and share a target, only the first forwards and has
						// its counter raised. The second still makes the result true.
						if(ok2)
							if(!existsEmail(m_alRedirections.get(r).getEmailRedirection()))
								{
									// The target is recorded before forwarding, so a failed
									// forward is not retried for this message by a later rule or
									// by another as*R test.
									m_vecEmails.add(m_alRedirections.get(r).getEmailRedirection());
									m_alRedirections.get(r).setN(m_alRedirections.get(r).getN() + 1);
									if(CL_SMTP.forward(m_controller, _m, m_alRedirections.get(r).getEmailRedirection()))
										if(!m_controller.getOptionsDlg().getOriginal())
											try
												{
													// The flag only takes effect when the folder is
													// closed with expunge, in the run's finally block.
													_m.setFlag(Flags.Flag.DELETED, true);
												}
											catch (MessagingException e)
												{
												}
								}
						ok = ok || ok2;
					}
			}
		return ok;
	}


	/**
	 * Same forwarding logic as asFromR, with matching against all recipients. Targets used by
	 * asFromR for this message are skipped here.
	 */
	private boolean asToR(Message _m)
	{
		boolean ok = false, ok2 = false;
		for(int r=0; r < m_alRedirections.size(); r++)
			{
				if(m_alRedirections.get(r).getIsTo())
					{
						ok2 = false;
						try
							{
								ok2 = toStr(_m.getAllRecipients()).toLowerCase().contains(m_alRedirections.get(r).getCriteria().toLowerCase());
							}
						catch (MessagingException e)
							{
							}
						if(ok2)
							if(!existsEmail(m_alRedirections.get(r).getEmailRedirection()))
								{
									m_vecEmails.add(m_alRedirections.get(r).getEmailRedirection());
									m_alRedirections.get(r).setN(m_alRedirections.get(r).getN() + 1);
									if(CL_SMTP.forward(m_controller, _m, m_alRedirections.get(r).getEmailRedirection()))
										if(!m_controller.getOptionsDlg().getOriginal())
											try
												{
													_m.setFlag(Flags.Flag.DELETED, true);
												}
											catch (MessagingException e)
												{
												}
								}
						ok = (ok || ok2);
					}
			}
		return ok;
	}


	/**
	 * Same forwarding logic as asFromR, with matching against the subject, where a null subject
	 * becomes "".
	 */
	private boolean asSubjectR(Message _m)
	{
		boolean ok = false, ok2 = false;
		for(int r=0; r < m_alRedirections.size(); r++)
			{
				if(m_alRedirections.get(r).getIsSubject())
					{
						ok2 = false;
						try
							{
								ok2 = isNull(_m.getSubject()).toLowerCase().contains(m_alRedirections.get(r).getCriteria().toLowerCase());
							}
						catch (MessagingException e)
							{
							}
						if(ok2)
							if(!existsEmail(m_alRedirections.get(r).getEmailRedirection()))
								{
									m_vecEmails.add(m_alRedirections.get(r).getEmailRedirection());
									m_alRedirections.get(r).setN(m_alRedirections.get(r).getN() + 1);
									if(CL_SMTP.forward(m_controller, _m, m_alRedirections.get(r).getEmailRedirection()))
										if(!m_controller.getOptionsDlg().getOriginal())
											try
												{
													_m.setFlag(Flags.Flag.DELETED, true);
												}
											catch (MessagingException e)
												{
												}
								}
						ok = (ok || ok2);
					}
			}
		return ok;
	}


	/**
	 * Same forwarding logic, with matching against the body text from CL_Emails.
	 */
	private boolean asContentR(Message _m)
	{
		boolean ok = false;
		boolean ok2 = false;
		for(int r=0; r < m_alRedirections.size(); r++)
			{
				if(m_alRedirections.get(r).getIsContent())
					{
						ok2 = CL_Emails.getContent(_m).toLowerCase().contains(m_alRedirections.get(r).getCriteria().toLowerCase());
						if(ok2)
							if(!existsEmail(m_alRedirections.get(r).getEmailRedirection()))
								{
									m_vecEmails.add(m_alRedirections.get(r).getEmailRedirection());
									m_alRedirections.get(r).setN(m_alRedirections.get(r).getN() + 1);
									if(CL_SMTP.forward(m_controller, _m, m_alRedirections.get(r).getEmailRedirection()))
										if(!m_controller.getOptionsDlg().getOriginal())
											try
												{
													_m.setFlag(Flags.Flag.DELETED, true);
												}
											catch (MessagingException e)
												{
												}
								}
						ok = (ok || ok2);
					}
			}
		return ok;
	}


	/**
	 * Turns a null string into "" so that callers can call toLowerCase and contains without a null
	 * check.
	 */
	private static String isNull(String _s)
	{
		if(_s == null)
			return "";
		else
			return _s;
	}


	/**
	 * Exposes the shared dialog, whose lists and counts hold the results of the latest run.
	 */
	public CL_MessagesDialog getMessagesDlg()
	{
		return m_messagesDlg;
	}
}
