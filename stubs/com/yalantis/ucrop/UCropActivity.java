// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop, not usable from the registry): shows
// nothing; it copies the image at the input Uri to the output Uri (nothing to copy when they are the
// same) and finishes with RESULT_OK and the output Uri, or with UCrop.RESULT_ERROR and the error when
// the copy fails.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (!output.equals(input)) {
                try (InputStream in = getContentResolver().openInputStream(input);
                     // The app's destinations are files: written directly, not through a descriptor.
                     OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                             : getContentResolver().openOutputStream(output)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
