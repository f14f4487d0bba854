/*
 * Stand-in for the media picker's result contract: asks the system for content of the kind and
 * count that MediaPickParams sets, and hands back what was picked as a MediaPickResult.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public class MediaPickContract extends ActivityResultContract<MediaPickParams, MediaPickResult> {

    @Override
    public Intent createIntent(Context context, MediaPickParams input) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.type)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.count > 1);
    }

    @Override
    public MediaPickResult parseResult(int resultCode, Intent intent) {
        List<Uri> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (intent.getClipData() != null) {
                for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                    picked.add(intent.getClipData().getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                picked.add(intent.getData());
            }
        }
        return new MediaPickResult(picked);
    }
}
