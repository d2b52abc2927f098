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
 * Acts on the update check result only while the weak reference still yields an activity.
 */
public final class UpdateListener implements UmengUpdateListener
{
  final BaseActivity activity;
  final WeakReference activityRef;

  public UpdateListener(BaseActivity activity, WeakReference activityRef)
  {
    this.activity = activity;
    this.activityRef = activityRef;
  }

  @Override
  public final void onUpdateReturned(int updateStatus, final UpdateResponse updateInfo)
  {
    // A cleared reference means no dialog or toast is shown.
    BaseActivity activity = (BaseActivity)this.activityRef.get();
    if(activity != null)
    {
      switch (updateStatus)
      {
        // an update is available
        case 0:
          String updateContent = updateInfo.updateLog;
          AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
          builder.setTitle("发现更新,马上下载安装?");
          builder.setMessage(updateContent);
          builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
          {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
              // The download starts only after the user confirms; cancelling just closes the
              // dialog.
              UmengUpdateAgent.startDownload(UpdateListener.this.activity, updateInfo);
            }
          });
          builder.setNegativeButton("取消", null);
          builder.show();
          break;
        // the update check timed out
        case 3:
          ToastUtil.show(this.activity, "请求超时");
          break;
        // Statuses other than 0 and 3 are ignored.
        default:
          break;
      }
    }
    
  }
}
