/*
 * Passes telephony callbacks into the locator object given to the constructor: cell location
 * changes, signal levels for GSM or CDMA phones, and loss of service. It does this through static
 * helpers on com.aps.a and com.aps.t. Every callback catches Throwable and prints the stack trace,
 * so a failing helper never propagates into the telephony dispatch.
 */
package unnamed;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

public final class CellStateListener extends PhoneStateListener
{
  final com.aps.a locator;
  
  public CellStateListener(com.aps.a locator)
  {
    super();
    this.locator = locator;
  }
  
  @Override
  public final void onCellLocationChanged(CellLocation location)
  {
    try
    {
      // A null location is skipped, as is any call while com.aps.a.a(locator) returns true.
      // Otherwise the location is passed first and com.aps.t.a() second.
      if ((location != null) && (!com.aps.a.a(locator)))
      {
        com.aps.a.a(locator, location);
        com.aps.a.a(locator, com.aps.t.a());
      }
      return;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public final void onSignalStrengthChanged(int signalStrength)
  {
    try
    {
      // -113 stays when the phone type is neither GSM nor CDMA.
      int s = -113;
      switch (com.aps.a.b(locator))
      {
        case TelephonyManager.PHONE_TYPE_GSM:
          s = com.aps.t.a(signalStrength);
          break;
        case TelephonyManager.PHONE_TYPE_CDMA:
          s = com.aps.t.a(signalStrength);
          break;
        default:
          break;
      }
      com.aps.a.a(locator, s);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public final void onSignalStrengthsChanged(SignalStrength signalStrength)
  {
    try
    {
      int s = -113;
      switch (com.aps.a.b(locator))
      {
        case TelephonyManager.PHONE_TYPE_GSM:
          s = com.aps.t.a(signalStrength.getGsmSignalStrength());
          break;
        case TelephonyManager.PHONE_TYPE_CDMA:
          // CDMA takes the platform's dBm reading unchanged, while GSM's level goes through
          // com.aps.t.a.
          s = signalStrength.getCdmaDbm();
          break;
        default:
          break;
      }
      com.aps.a.a(locator, s);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public final void onServiceStateChanged(ServiceState serviceState)
  {
    try
    {
      // Only STATE_OUT_OF_SERVICE acts; other states return with no change.
      switch (serviceState.getState())
      {
        case ServiceState.STATE_OUT_OF_SERVICE:
          com.aps.a.c(locator).clear();
          com.aps.a.d(locator);
          return;
      }
      return;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
