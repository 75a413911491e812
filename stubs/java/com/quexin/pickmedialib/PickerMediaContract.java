// Stand-in for pickmedialib's PickerMediaContract (com.quexin.pickmedialib): picks media through the system's ACTION_GET_CONTENT picker.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {
    // parseResult does not get the input, so the last launch's values are kept here.
    private int requestCode;
    private int max;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        requestCode = input.requestCode;
        max = input.max;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.type)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                // The system picker does not enforce the maximum, so extra items are dropped.
                for (int i = 0; i < clip.getItemCount() && i < max; i++) {
                    list.add(new MediaModel(clip.getItemAt(i).getUri()));
                }
            } else if (intent.getData() != null) {
                list.add(new MediaModel(intent.getData()));
            }
        }
        return new PickerMediaResutl(!list.isEmpty(), requestCode, list);
    }
}
