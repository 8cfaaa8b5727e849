package app.ui2

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.regions.Department
import fr.cityway.android_v2.citura.R
import fr.torrolix.catp.ui.deparment.DepartmentActivity

/**
 * Lists the departments of the tapped map area; choosing one hands it to DepartmentActivity,
 * which checks its feed before storing it.
 */
class DepartmentChooserDialog : DialogFragment() {

    private var departments: List<Department> = emptyList()

    fun setDepartments(list: List<Department>) {
        departments = list
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = departments.map { it.getDisplayName() }.toTypedArray<CharSequence>()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.department_chooser_title)
            .setItems(names) { _, which ->
                (activity as? DepartmentActivity)?.loadStations(departments[which])
            }
            .create()
    }
}
