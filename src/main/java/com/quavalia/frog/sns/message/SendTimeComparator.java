/*
 * Orders CircleBeans by their time strings, parsed as yyyy-MM-dd HH:mm:ss, newest first; compare
 * casts both arguments to CircleBean and delegates.
 */
package com.quavalia.frog.sns.message;

import com.quavalia.frog.sns.bean.CircleBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public final class SendTimeComparator
  implements Comparator
{
  // Newer send times sort first
  private static int compareByTime(CircleBean paramCircleBean1, CircleBean paramCircleBean2)
  {
    // Stays -1 when either string fails to parse, so such a pair puts the first argument ahead.
    int i = -1;
    try
    {
      Date localDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(paramCircleBean1.getTime());
      Date localDate2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(paramCircleBean2.getTime());
      // For example, times of 10:00 and 11:00 give 1, which puts the 11:00 bean first.
      i = localDate2.compareTo(localDate1);
      return i;
    }
    catch (ParseException localParseException)
    {
      localParseException.printStackTrace();
    }
    return i;
  }

public final int compare(Object paramObject1, Object paramObject2)
{
    return compareByTime((CircleBean)paramObject1, (CircleBean)paramObject2);
  }
}
