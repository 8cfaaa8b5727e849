/*
 * Displays a PDF file named by a path argument, with the file's name above it. The Companion's
 * newInstance stores the path in the arguments bundle under ARG_PATH. onViewCreated reads the path
 * back, sets the name label and loads the file into the PDF view.
 */
package plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;

import fr.cityway.android_v2.citura.R;

import java.io.File;

/**
 * Shows a downloaded network or line map (a PDF in app storage) with its file name.
 */
public final class MapViewerFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private static final String ARG_PATH = "path";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_viewer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment has no arguments, so the fragment has to be
        // built through newInstance.
        File file = new File(requireArguments().getString(ARG_PATH));
        ((TextView) view.findViewById(R.id.tv_map_viewer_name)).setText(file.getName());
        ((PDFView) view.findViewById(R.id.pdf_map_viewer)).fromFile(file).load();
    }

    public static final class Companion {
        /**
         * The path goes into the arguments rather than a constructor, so it is still there when
         * the system re-creates the fragment.
         */
        public final MapViewerFragment newInstance(String path) {
            MapViewerFragment fragment = new MapViewerFragment();
            Bundle arguments = new Bundle();
            arguments.putString(ARG_PATH, path);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
