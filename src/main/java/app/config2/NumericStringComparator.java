package app.config2;

import java.util.Comparator;

public class NumericStringComparator implements Comparator {
  /**
   * @return The char at "position" or (char) 0 otherwise.
   */
  public static char charAtOrNul(String string, int position) {
    return position < string.length() ? string.charAt(position) : 0;
  }

  /**
   * Compares the digit runs at the start of both strings: the longer run wins,
   * otherwise the first differing digit decides.
   */
  public final int compareNumbers(String o1, String o2)
  {
  int i=0, j=0, result=0;

  for(;;)
  {
    char ch1 = charAtOrNul(o1, i);
    char ch2 = charAtOrNul(o2, j);

    if( Character.isDigit(ch1) || Character.isDigit(ch2) )
    {
      if( !Character.isDigit(ch1) )
        return -1;
      if( !Character.isDigit(ch2) )
        return 1;
      if( ch1==0 && ch2==0 )
        return result;
      if(result==0)
        result = ch1> ch2 ? 1 : ch1<ch2  ? -1 : 0;
    }
    else
      return result;
    i++;
    j++;
  }
}

  /**
   * Natural order comparison: spaces and zeros are skipped and digit runs
   * are compared by value.
   */
  @Override
  public int compare( Object O1, Object O2 )
  {
    String o1=O1.toString(), o2=O2.toString();
    int i=0, j=0;
    for(;;)
    {
      int tr1=0;
      char ch1 = charAtOrNul(o1, i);
      char ch2 = charAtOrNul(o2, j);

      while( Character.isSpaceChar(ch1) || ch1=='0' ) {
        tr1 = ch1=='0' ? tr1+1 : 0;
        i++;
        ch1=charAtOrNul(o1, i);
      }
      int tr2 = 0;

      while( Character.isSpaceChar(ch2) || ch2=='0' ) {
        tr2 = ch2=='0' ? tr2+1 : 0;
        j++;
        ch2=charAtOrNul(o2, j);
      }

      if( Character.isDigit(ch1) && Character.isDigit(ch2) )
      {
        int localresult = compareNumbers(o1.substring(i), o2.substring(j));
        if( localresult!=0 ) return localresult;
      }

      if( ch1==0&&ch2==0 )
        return tr1-tr2;
      if( ch1<ch2 )
        return -1;
      if( ch1>ch2 )
        return 1;
      i++;
      j++;
    }
  }
}
