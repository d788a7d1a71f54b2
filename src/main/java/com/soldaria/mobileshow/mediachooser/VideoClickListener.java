/*
 * Handles taps in the video grid. Tapping an unselected video that is over the video size limit
 * only shows a toast. Otherwise the tap toggles the video's selection and updates the fragment's
 * path list and the global count. When a SelectionListener is attached, it then reports the count
 * and finishes the host activity with RESULT_OK and the model under the "vedio" extra.
 */
package com.soldaria.mobileshow.mediachooser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.soldaria.mobileshow.R;

import java.io.File;

class VideoClickListener implements AdapterView.OnItemClickListener {
    final VideoChooserFragment owner;

    VideoClickListener(VideoChooserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View cv, int position, long id) {
        //check if the video size is in range
        MediaAdapter adapter = (MediaAdapter) arg0.getAdapter();
        MediaModel currentModel = adapter.getMedia(position);
        // Size is checked only when selecting: with the 100 MB limit, a 150 MB video shows the tip
        // followed by "100 MB". Deselecting is never blocked.
        if(!currentModel.selected && MediaConfig.getOversizeMb(new File(currentModel.path), true)!=0) {//over size
            Toast.makeText(owner.getActivity(), owner.getActivity().getResources().getString(R.string.video_tip2)+"  "+MediaConfig.largeLimitMb+ " MB", Toast.LENGTH_SHORT).show();
        }
        else {
            currentModel.selected = !currentModel.selected;

            adapter.notifyDataSetChanged();
            if (currentModel.selected) {
                owner.selectedPaths.add(currentModel.path.toString());
                MediaConfig.selectedCount += 1;
            } else {
                owner.selectedPaths.remove(currentModel.path.toString().trim());
                MediaConfig.selectedCount -= 1;
            }

            if (owner.listener != null) {
                owner.listener.onCountChanged(owner.selectedPaths.size());

                Intent data = new Intent();

                data.putExtra("vedio", currentModel);

                owner.getActivity().setResult(Activity.RESULT_OK,data);

                owner.getActivity().finish();
            }
        }
    }
}
