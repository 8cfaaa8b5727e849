/*
 * Shows a local file either as a zoomable image or as a PDF, chosen by the file's extension.
 * newInstance stores the path in the arguments bundle. Once the layout is inflated, onViewCreated
 * reads the path back and routes it to showImage or showPdf, which switch the ViewSwitcher child
 * and control the loading spinner. A missing file or any other extension leaves the view as it was
 * inflated, and render ignores the state.
 */
package pdfviewer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.lifecycle.ViewModelProvider
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import app.map.panel.BaseFragment
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.barteksc.pdfviewer.PDFView
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfTranslator
import java.io.File

class PdfViewerFragment : BaseFragment<Any?, PdfState, PdfTranslator>() {
    val layoutId: Int
        get() = LayoutIds.fragment_pdf

    /**
     * The provider is scoped to the activity, so fragments under the same activity share one
     * translator instance.
     */
    override fun createTranslator(): PdfTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(PdfTranslator::class.java)

    override fun render(ui: PdfState) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value stored by newInstance under the same key is a file URI or a plain path; both
        // give the file's path.
        val uri = File(Uri.parse(arguments?.getString("URI_Key")).path!!)

        // isFile is false for a missing path or a directory, and only the jpg, png and pdf
        // extensions are shown, in any letter case.
        if (uri.isFile) {
            when (uri.extension.lowercase()) {
                "jpg", "png" -> showImage(uri)
                "pdf" -> showPdf(uri)
            }
        }
    }

    fun showImage(file: File) {
        // Child 1 holds the image view, and the spinner is hidden at once because no load callback
        // is attached.
        view!!.findViewById<ViewSwitcher>(ResourceIds.vsw).displayedChild = 1
        view!!.findViewById<ProgressBar>(ResourceIds.progressbar_file_loading).visibility = View.GONE
        view!!.findViewById<SubsamplingScaleImageView>(ResourceIds.img_view)
            .setImage(ImageSource.uri(Uri.parse(file.toURI().toString())))
    }

    fun showPdf(file: File) {
        // Child 0 holds the PDF view. The spinner stays visible until the onLoad callback hides it.
        view!!.findViewById<ViewSwitcher>(ResourceIds.vsw).displayedChild = 0
        view!!.findViewById<ProgressBar>(ResourceIds.progressbar_file_loading).visibility = View.VISIBLE
        // The Int passed to onLoad is ignored, since the callback only hides the spinner.
        view!!.findViewById<PDFView>(ResourceIds.pdf_view).fromFile(file)
            .onLoad { hideLoadingProgress(it) }
            .enableAnnotationRendering(false)
            .scrollHandle(DefaultScrollHandle(context))
            .spacing(10)
            .load()
    }

    private fun hideLoadingProgress(i: Int) {
        view!!.findViewById<ProgressBar>(ResourceIds.progressbar_file_loading).visibility = View.GONE
    }

    companion object {
        fun newInstance(path: String): PdfViewerFragment {
            val pdfViewerFragment = PdfViewerFragment()
            val bundle = Bundle()
            // This key must match the one read in onViewCreated.
            bundle.putString("URI_Key", path)
            pdfViewerFragment.arguments = bundle
            return pdfViewerFragment
        }
    }
}
