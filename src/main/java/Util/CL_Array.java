package Util;

/**********************************************************************
 * Agrandissement des tableaux des listes de règles                   *
 **********************************************************************/
public class CL_Array
{
  /** Largeur d'une ligne ajoutée à un tableau vide : la plus large des listes (7 colonnes) */
  private static final int COLUMNS = 7 ;

  /*******************************************************
   * returne: une copie de _array plus longue d'une ligne *
   *          (ligne vide, aussi large que la précédente)  *
   *******************************************************/
  public static Object[][] arrayExpand(Object[][] _array)
  {
    Object[][] oArray = new Object[_array.length + 1][] ;
    System.arraycopy(_array, 0, oArray, 0, _array.length) ;
    oArray[_array.length] = new Object[(_array.length > 0) ? _array[_array.length - 1].length : COLUMNS] ;
    return oArray ;
  }

  /*******************************************************
   * returne: une copie de _array plus longue d'une case  *
   *******************************************************/
  public static int[] arrayExpand(int[] _array)
  {
    int[] iArray = new int[_array.length + 1] ;
    System.arraycopy(_array, 0, iArray, 0, _array.length) ;
    return iArray ;
  }
}
