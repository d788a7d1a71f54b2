package com.soldaria.mobileshow.mediachooser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class VideoLongClickListener implements AdapterView.OnItemLongClickListener {
    final VideoChooserFragment owner;

    VideoLongClickListener(VideoChooserFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View cv, int position, long id) {
        MediaAdapter adapter = (MediaAdapter) arg0.getAdapter();
        MediaModel currentModel = adapter.getMedia(position);
        File currentFile = new File(currentModel.path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The wildcard type lets any installed video player offer to open the file; if none can,
        // startActivity throws ActivityNotFoundException.
        intent.setDataAndType(Uri.fromFile(currentFile), "video/*");
        owner.startActivity(intent);
        // Returning true consumes the long click.
        return true;
    }
}
