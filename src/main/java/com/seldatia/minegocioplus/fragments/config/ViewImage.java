package com.seldatia.minegocioplus.fragments.config;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.databinding.FragmentViewImageBinding;

import java.io.File;

/**
 * Shows an item's image over the whole screen (DetailActivity 231). The file comes in argument
 * "image"; a missing file leaves the view empty.
 */
public class ViewImage extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentViewImageBinding binding = FragmentViewImageBinding.inflate(inflater, container, false);
        File image = (File) requireArguments().getSerializable("image");
        if (image != null) {
            binding.photoView.setImageURI(Uri.fromFile(image));
        }
        return binding.getRoot();
    }
}
