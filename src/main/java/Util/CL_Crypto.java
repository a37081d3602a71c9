package Util;

/**********************************************************************
 * Brouillage des mots de passe enregistrés dans PARAMETERS.XML       *
 * Décalage circulaire des caractères imprimables (32 à 126) : le     *
 * résultat reste du texte XML, les autres caractères sont gardés     *
 **********************************************************************/
public class CL_Crypto
{
  /*******************************
   * _s: mot de passe en clair    *
   * _iKey: clé                   *
   * returne: mot de passe brouillé*
   *******************************/
  public static String cr(String _s, int _iKey)
  {
    return shift(_s, _iKey % 95) ;
  }

  /*******************************
   * _s: mot de passe brouillé    *
   * _iKey: clé                   *
   * returne: mot de passe en clair*
   *******************************/
  public static String decr(String _s, int _iKey)
  {
    return shift(_s, 95 - _iKey % 95) ;
  }

  private static String shift(String _s, int _iShift)
  {
    StringBuilder sb = new StringBuilder() ;
    for (int i = 0; i < _s.length(); i++)
    {
      char c = _s.charAt(i) ;
      sb.append((c >= 32 && c <= 126) ? (char)(32 + (c - 32 + _iShift) % 95) : c) ;
    }
    return sb.toString() ;
  }
}
