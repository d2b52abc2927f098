package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.util.ToastUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.lang.ref.WeakReference;

/**
 * Acts on the update check result only while the weak reference still yields an activity that is
 * not finishing. No strong reference is kept, so a left activity can be collected.
 */
public final class UpdateListener implements UmengUpdateListener
{
  final WeakReference activityRef;

  public UpdateListener(WeakReference activityRef)
  {
    this.activityRef = activityRef;
  }

  @Override
  public final void onUpdateReturned(int updateStatus, final UpdateResponse updateInfo)
  {
    // A cleared reference or a left activity means no dialog or toast is shown.
    final BaseActivity activity = (BaseActivity)this.activityRef.get();
    if(activity != null && !activity.isFinishing())
    {
      switch (updateStatus)
      {
        // an update is available
        case 0:
          String updateContent = updateInfo.updateLog;
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setTitle("发现更新,马上下载安装?");
          builder.setMessage(updateContent);
          builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
          {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
              // The download starts only after the user confirms; cancelling just closes the
              // dialog.
              UmengUpdateAgent.startDownload(activity, updateInfo);
            }
          });
          builder.setNegativeButton("取消", null);
          builder.show();
          break;
        // the update check timed out
        case 3:
          ToastUtil.show(activity, "请求超时");
          break;
        // Statuses other than 0 and 3 are ignored.
        default:
          break;
      }
    }
    
  }
}
