/*
 * Turns a download tap on a list row inside a bottom sheet into one of two outcomes: opening a
 * copy already in internal downloads, or a confirm dialog whose OK asks the presenter to download
 * the file. A read permission for media or storage is checked before anything else. The presenter
 * and adapter are injected through their setters. The presenter reports back through the
 * DownloadViewList methods, which update the adapter's row at that position or, with no adapter,
 * pass progress to the subclass's showProgress and open the finished file. onDestroyView cancels
 * any download and tears the presenter down.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.DialogClickListener;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemDownloadClickCallback;
import com.valrorio.winjigo.parentmoe.domain.models.download.AttachedFile;
import com.valrorio.winjigo.parentmoe.presention.presenter.download.BaseDownloadPresenter;
import com.valrorio.winjigo.parentmoe.revamp.base.BaseActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.BaseDownloadAdapter;
import com.valrorio.winjigo.parentmoe.presention.ui.custom.CustomConfirmDialog;
import com.valrorio.winjigo.parentmoe.presention.ui.views.DownloadViewList;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.io.File;

public abstract class BaseDownloadBottomDialogFragment extends BaseBottomDialogFragment implements ListItemDownloadClickCallback, DownloadViewList {

    @Override
    protected View getSnackBarAnchorView() {
        return null;
    }

    /**
     * Injected by setBaseDownloadPresenter; it starts downloads from the confirm dialog and is
     * released in onDestroyView.
     */
    BaseDownloadPresenter baseDownloadPresenter;

    /**
     * Optional: while it is null, progress goes to showProgress and a finished download is opened
     * directly instead of updating a list row.
     */
    BaseDownloadAdapter baseDownloadAdapter;
    private static final int PERMISSION_REQUEST_CODE = 1;

    public void setBaseDownloadAdapter(BaseDownloadAdapter baseDownloadAdapter) {
        this.baseDownloadAdapter = baseDownloadAdapter;
    }

    public void setBaseDownloadPresenter(BaseDownloadPresenter baseDownloadPresenter) {
        this.baseDownloadPresenter = baseDownloadPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onListItemClickListener(Object o) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With no presenter set nothing happens; otherwise any running download is cancelled
        // before the presenter is destroyed.
        if (baseDownloadPresenter != null){
            baseDownloadPresenter.cancelDownloadFile();
            baseDownloadPresenter.onDestroy();
        }
    }

    @Override
    public void onItemDownloadClickListener(Object object, int position) {

        int result;
        // From Android 13 (TIRAMISU) the image media permission is checked, below it the external
        // storage one. Without the permission only a request is made, and this call neither opens
        // nor downloads anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            result = ContextCompat.checkSelfPermission(requireActivity(), READ_MEDIA_IMAGES);

        } else {
            result = ContextCompat.checkSelfPermission(requireActivity(), READ_EXTERNAL_STORAGE);
        }
        if (result == PackageManager.PERMISSION_GRANTED) {
            handleAttach(object, position);
        } else {
            Utils.requestForStoragePermissions(requireActivity());
        }
    }
    void handleAttach(Object object, int pos) {
        // Utils builds the file's name, URL, download directory and row position from the clicked
        // item and its position.
        AttachedFile attachedFile = Utils.handleAttach(object, pos);
        handleAttachedFile(attachedFile);
    }

    private void handleAttachedFile(AttachedFile attachedFile) {
        // A match is made by file name alone; the local path is the internal storage directory
        // joined with that name, and the URL is passed along to the opener.
        if (Utils.isFileExistInternalDownloads(attachedFile.getFileName())) {
            String path = Utils.getInternalStorageDir() + File.separator + attachedFile.getFileName();
            ((BaseActivity) getActivity()).openFileUsingIntent(path, attachedFile.getFileURL());
        } else {
            showDownloadDialog(attachedFile);
        }
    }


    public void showDownloadDialog(AttachedFile attachedFile) {
        String message = getString(R.string.dialog_msg_download_confirm_small);
        CustomConfirmDialog dialog = new CustomConfirmDialog(getContext(), R.string.title_dialog_download, message, R.string.ok, R.string.cancel, new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // The presenter is used without a null check, so it must be set before OK is
                // pressed; the row position travels with the request so later callbacks can name
                // the row.
                baseDownloadPresenter.downLoadFileList(attachedFile.getPos(), attachedFile.getFileURL(), attachedFile.getDownloadDir(), attachedFile.getFileName());
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    @Override
    public void onDownloadStart(int pos) {
        if (baseDownloadAdapter != null)
            baseDownloadAdapter.onDownloadStart(pos);
    }

    @Override
    public void onDownloadCancel(int pos) {
        if (baseDownloadAdapter != null)
            baseDownloadAdapter.onDownloadCancel(pos);
    }


    @Override
    public void onDownloadProgress(int pos, int progress) {
        // Without an adapter there is no row to update, so the subclass's showProgress displays
        // the percentage instead.
        if (baseDownloadAdapter != null)
            baseDownloadAdapter.onDownloadProgress(pos, progress);
        else
            showProgress(progress);
    }

    @Override
    public void onError(com.downloader.Error error) {
        // With no adapter set, the subclass that shows the progress shows errors too.
        if (baseDownloadAdapter != null)
            baseDownloadAdapter.onError(error);
    }

    @Override
    public void onDownloadComplete(int pos, String path) {
        // With no adapter the file at the reported path is opened at once, with no URL.
        if (baseDownloadAdapter != null)
            baseDownloadAdapter.onDownloadComplete(pos, path);
        else
            ((BaseActivity) getActivity()).openFileUsingIntent(path, null);


    }

    /**
     * Called only when no adapter is set; being package-private, it can be implemented only by
     * subclasses in this package.
     */
    abstract void showProgress(int progress);
}
