/*
 * Base for full-screen fragments that list downloadable attachments. A download tap first checks a
 * read permission, then either opens a copy found in internal downloads or asks for confirmation
 * and hands the file's position, URL, directory and name to the presenter. Download events come
 * back through the DownloadViewList methods and go to the adapter's row at that position, or, when
 * no adapter was set, to showProgress and to opening the finished file. Presenter and adapter
 * arrive through setters, and the presenter is cancelled and destroyed together with the view.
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

public abstract class BaseDownloadFragment extends BaseFragment implements ListItemDownloadClickCallback, DownloadViewList {

    @Override
    protected View getSnackBarAnchorView() {
        return null;
    }

    /**
     * Set by setBaseDownloadPresenter before downloads can start; onDestroyView cancels and
     * destroys it.
     */
    BaseDownloadPresenter baseDownloadPresenter;

    /**
     * May stay null for screens without a download list; every callback below checks it before
     * forwarding.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling comes before onDestroy so the download is stopped while the presenter still
        // exists; with no presenter nothing is done.
        if (baseDownloadPresenter != null){
            baseDownloadPresenter.cancelDownloadFile();
            baseDownloadPresenter.onDestroy();
        }
    }

    @Override
    public void onListItemClickListener(Object o) {
        //Its Not For All BaseDownloadFragment's Use

    }

    @Override
    public void onItemDownloadClickListener(Object object, int position) {
        int result;
        // Android 13 and later (TIRAMISU) checks the image media permission, earlier versions the
        // external storage permission. A missing permission only triggers the request, so the
        // tapped item is not handled by this call.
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
        // Utils turns the clicked item and its position into an AttachedFile holding name, URL,
        // download directory and position.
        AttachedFile attachedFile = Utils.handleAttach(object, pos);
        handleAttachedFile(attachedFile);
    }

    private void handleAttachedFile(AttachedFile attachedFile) {
        // The existence check uses only the file name; if it exists, the path is the internal
        // storage directory plus that name. requireActivity throws if the fragment is no longer
        // attached.
        if (Utils.isFileExistInternalDownloads(attachedFile.getFileName())) {
            String path = Utils.getInternalStorageDir() + File.separator + attachedFile.getFileName();
            ((BaseActivity) requireActivity()).openFileUsingIntent(path, attachedFile.getFileURL());
        } else {
            showDownloadDialog(attachedFile);
        }
    }


    public void showDownloadDialog(AttachedFile attachedFile) {
        String message = getString(R.string.dialog_msg_download_confirm_small);
        CustomConfirmDialog dialog = new CustomConfirmDialog(requireContext(), R.string.title_dialog_download, message, R.string.ok, R.string.cancel, new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Only OK starts the download, and it needs the presenter already set; cancel
                // leaves everything as it was. The position lets progress callbacks reach the
                // right row.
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
        // Either the row at pos shows progress, or, lacking an adapter, the subclass's
        // showProgress does.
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
        // Without an adapter the downloaded file is opened immediately from the given path, with a
        // null URL.
        if (baseDownloadAdapter != null)
            baseDownloadAdapter.onDownloadComplete(pos, path);
        else
            ((BaseActivity) getActivity()).openFileUsingIntent(path, null);
    }

    /**
     * Shows download progress when no list adapter is set.
     *
     * @param progress to set
     */
    abstract void showProgress(int progress);
}
