/*
 * Checks email address syntax with a regular expression and extracts the text of a JavaMail part,
 * walking multipart bodies recursively and skipping parts marked as attachments.
 */
package Util;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**********************************************************************
 * Controle les addresses email                                       *
 **********************************************************************/
public class CL_Emails
{
  /****************************
   * Controle de l'adresse    *
   * ************************/
  public static boolean isEmailValid(String _sEmail)
  {
    Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE) ;
    Matcher matcher = pattern.matcher(_sEmail) ;
    if (matcher.matches()) 
      return true ;
    else
      return false ;
  }
  
  public static String getContent(Part message)
  {
    String body = "" ;
    Object o = null ;
    try 
    {
      o = message.getContent() ;
      if (o instanceof MimeMultipart) 
      {
        MimeMultipart mm = (MimeMultipart) o ;
        for (int j = 0; j < mm.getCount(); j++) 
        {
          BodyPart bp = mm.getBodyPart(j) ;
          // A part with no disposition gives null, which equalsIgnoreCase treats as not an
          // attachment, so its text is kept.
          if (!Part.ATTACHMENT.equalsIgnoreCase(bp.getDisposition()))  
            body += getContent(bp) ;
        }
      }
      else if (o instanceof MimeMessage) 
        body = ((MimeMessage) o).getContent().toString() ;
      else if (o instanceof String)
          body = (String) o ;
      else
          body = message.getContent().toString() ;
    }
    catch (IOException e) { ; }
    catch (MessagingException e) { ; }
    // Read errors are swallowed, so the caller gets whatever text was gathered before the failure,
    // or an empty string.
    return body ;
  }

}
