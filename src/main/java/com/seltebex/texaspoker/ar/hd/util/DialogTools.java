/*
 * Shows and dismisses dialogs for one activity: a shared transparent progress dialog and
 * confirmation alerts. Every method that builds or shows a dialog first checks that the activity
 * exists and is not finishing, so calls made while it closes do nothing. The progress dialog is
 * built on its first show, reused while it exists and dropped on dismiss, so the next show builds
 * a new one. The most recently created alert is kept so that its own buttons, or a caller, can
 * close it through dismissAlertDialog.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.seltebex.texaspoker.ar.hd.R;

public class DialogTools {
	/**
	 * Holds only the latest alert; showing another replaces this reference without closing the
	 * earlier dialog.
	 */
	private AlertDialog mAlertDialog = null;
    public Dialog m_transparentDlg = null;
    private Activity mActivity = null;
    
    public DialogTools(Activity activity) {
    	mActivity = activity;
    }
    
    /**
     * Null-tolerant helper that only dismisses the progress dialog of the given instance; it does
     * not touch the alert.
     */
    public static void setDialogToolsNull(DialogTools dialogTools) {
    	if (dialogTools != null) {
    		dialogTools.dismissProgressDialog();
    	}
    }

	public void showProgressDialog() {
		try {
	        if (mActivity == null || mActivity.isFinishing()) {
	        	return;
	        }
	        
	        // Showing again while the dialog is visible does nothing.
	        if (m_transparentDlg != null && m_transparentDlg.isShowing()) {
	        	return;
	        }
	        
	        // Built once in the progress style, with wrap-content layout params and outside
	        // touches not cancelling it; later shows reuse it until dismissProgressDialog clears
	        // the field.
	        if (m_transparentDlg == null) {
	        	m_transparentDlg = new Dialog(mActivity, R.style.Progress_dialogstyle);
	        	m_transparentDlg.setCanceledOnTouchOutside(false);
	        	ViewPager.LayoutParams params = new ViewPager.LayoutParams();

	            params.width = ViewPager.LayoutParams.WRAP_CONTENT;
	            params.height = ViewPager.LayoutParams.WRAP_CONTENT;
	            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            View view = inflater.inflate(R.layout.progress_dialog, null);
	            m_transparentDlg.setContentView(view, params);
			}
	        
	        m_transparentDlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	public boolean isShowProgressDialog() {
		// Reports false while the activity is finishing, even if the dialog is still on screen.
		if (mActivity == null || mActivity.isFinishing()) {
        	return false;
        }
		
		return m_transparentDlg != null && m_transparentDlg.isShowing();
	}
    
	public void dismissProgressDialog() {
		try {
	        if (mActivity == null || mActivity.isFinishing()) {
	        	return;
	        }
	        
	        if ((m_transparentDlg != null)&&(m_transparentDlg.isShowing())) {
	        	m_transparentDlg.dismiss();
	        }
	        // Cleared even when the dialog was not showing, so the next showProgressDialog
	        // inflates a fresh view.
	        m_transparentDlg = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Shows the message with an OK button wired to okListener and, when bHasCannelButton is true,
	 * a cancel button wired to CannelListener. When a listener is null, its button just closes the
	 * dialog.
	 */
	public void showAlertDialog(String strMessage, boolean bHasCannelButton, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener CannelListener) {
        
        if (mActivity == null || mActivity.isFinishing()) {
        	return;
        }
        
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        builder.setMessage(strMessage);
        builder.setPositiveButton(mActivity.getString(R.string.OK), okListener);
        
        if (bHasCannelButton) {
        	builder.setNegativeButton(mActivity.getString(R.string.dialog_cancel), CannelListener);
        }
        
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

	/**
	 * Cancels the latest alert if one was created; the reference is kept, so repeated calls cancel
	 * the same dialog again.
	 */
	public void dismissAlertDialog() {
		if (null != mAlertDialog) {
			mAlertDialog.cancel();
		}
	}
	
	/**
	 * Offers a confirm button with a caller-supplied label and a cancel button that closes the
	 * dialog through dismissAlertDialog.
	 */
	public void showSureCancelAlertDialog(String strMessage, String strSureBt, DialogInterface.OnClickListener sureBtListener) {
        if (mActivity == null || mActivity.isFinishing()) {
        	return;
        }

		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        builder.setMessage(strMessage);
        builder.setPositiveButton(strSureBt, sureBtListener);
        builder.setNegativeButton(mActivity.getString(R.string.alert_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt)
            {
                dismissAlertDialog();
            }
        });

        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
	}
	
	public void showSureAlertDialog(String strMessage) {
        if (mActivity == null || mActivity.isFinishing()) {
        	return;
        }

		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        builder.setMessage(strMessage);
        // The single OK button sits in the negative slot and only closes the dialog.
        builder.setNegativeButton(mActivity.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt)
            {
                dismissAlertDialog();
            }
        });

        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
	}
}
