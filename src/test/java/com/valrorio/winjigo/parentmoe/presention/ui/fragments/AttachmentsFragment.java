package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.winjigo.parentmoe.domain.models.download.AttachedFile;
import com.valrorio.winjigo.parentmoe.domain.models.materials.Material;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of downloadable attachments over BaseDownloadFragment, as the app's materials and
 * announcement screens are (none of them is in the tree): a list, and the progress it is told of
 * when it has no list adapter.
 */
public class AttachmentsFragment extends BaseDownloadFragment {

    public final List<Integer> progress = new ArrayList<>();
    public RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    void showProgress(int progress) {
        this.progress.add(progress);
    }

    @Override
    public void onListItemClickListenerPreview(Object item) {
    }

    /**
     * A material carries its own link; other attachments go through Utils.handleAttach.
     */
    @Override
    void handleAttach(Object object, int pos) {
        if (object instanceof Material) {
            String url = ((Material) object).downloadUrl;
            object = new AttachedFile(Utils.getFileNameFromPath(url), 0, url, Utils.getInternalStorageDir(), pos);
        }
        super.handleAttach(object, pos);
    }
}
