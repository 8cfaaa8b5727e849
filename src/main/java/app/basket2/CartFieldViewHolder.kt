/*
 * Binds one product-form field of a cart item to a RecyclerView row, showing a dropdown, a text
 * box or a date label depending on the field's type. bind is the entry point: it looks up the
 * child views, keeps the shop item, routes to bindSelect, bindInput or bindDate, and then picks
 * the divider. Each of those binders reads the saved value through listener.formatText and reports
 * user edits through listener.showResult, keyed by the item's shopItemId and the field id. Because
 * rows are recycled, the item field and the stored TextWatcher are replaced on every bind.
 */
package app.basket2

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.InfoView
import app.resources3.ResourceIds
import fr.torrolix.ticket.common.model.products.Field
import fr.torrolix.ticket.common.model.products.ShopItem
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import util.formatTimestamp
import util.setVisible
import java.util.TimeZone
import app.logging.Logger
import qh.SpinnerAdapter2
import qh.SpinnerBinder

class CartFieldViewHolder(view: View, val listener: InfoView) : RecyclerView.ViewHolder(view) {

    private val context : Context = itemView.context
    private var choicesSpinner : Spinner? = null
    private var textInput : EditText? = null
    private var dateView : View? = null
    private var shortDivider : View? = null
    private var longDivider : View? = null
    private var item:ShopItem? = null
    private var textWatcher : TextWatcher? = null

    /**
     * Returns early when the item, the field or its type is null, so no views change. The type is
     * trimmed and uppercased before matching; for example, " date " becomes "DATE" and goes to
     * bindDate. An unknown type is only logged, so views keep whatever visibility an earlier bind
     * left.
     */
    fun bind(shopItem:ShopItem?, field:Field?, fieldPosition:Int, isLastItemOfSection:Boolean){
        val item = shopItem ?: return
        val field = field ?: return
        if(field.type == null) return
        findViews()
        this.item = item
        val type:String? = field.type?.trim()?.uppercase(Locale.FRANCE)
        when(type){
            FieldType.SELECT.name -> {
                bindSelect(field)
            }
            FieldType.INPUT.name -> {
                bindInput(field)
            }
            FieldType.DATE.name -> {
                bindDate(field)
            }
            else -> {
                Logger.log("Field type is not recognized: ${field.type}")
            }
        }

        // The last row of a section shows the long divider, and every other row shows the short
        // one.
        if(isLastItemOfSection){
            shortDivider!!.visibility = View.GONE
            longDivider!!.visibility = View.VISIBLE
        }else{
            shortDivider!!.visibility = View.VISIBLE
            longDivider!!.visibility = View.GONE
        }

    }

    fun findViews(){
        choicesSpinner = itemView.findViewById(ResourceIds.field_choices)
        textInput = itemView.findViewById(ResourceIds.field_text)
        dateView = itemView.findViewById(ResourceIds.field_date)
        shortDivider = itemView.findViewById(ResourceIds.view_holder_panier_fields_divider_short)
        longDivider = itemView.findViewById(ResourceIds.view_holder_panier_fields_divider_long)
    }

    enum class FieldType{
        INPUT, DATE, SELECT
    }

    /**
     * A mandatory value of "1", in any letter case, marks the hint as required: the label "Name"
     * gives "(*) Name". A null label gives an empty hint when the field is optional.
     */
    fun getHint(field:Field) : String {
        return if(field.mandatory != null && field.mandatory.equals("1", true)){
            "(*) " + field.label
        } else {
            field.label ?: ""
        }
    }

    companion object {
        // Format in which date values are stored through the listener
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    }

    /**
     * Returns null for non-date fields and for fields with no saved value. With ParsePosition,
     * parse returns null instead of throwing on bad text. In that case the saved value is reset by
     * passing null to showResult.
     */
    fun getSavedDate(field:Field):Date?{
        return if(field.type?.trim()?.uppercase(Locale.getDefault()) != FieldType.DATE.name) {
            null
        }else {
            val fieldValue = listener.formatText(item!!.shopItemId, field.id)
            if(fieldValue != null) {
                val da = dateFormat.parse(fieldValue, ParsePosition(0))
                if (da != null) {
                    da
                } else {
                    Logger.log("saved date value can not be parsed: saved date = $fieldValue")
                    listener.showResult(item!!.shopItemId, field.id, null)
                    null
                }
            } else {
                null
            }
        }
    }

    fun showDatePicker(field:Field, dateLabel:TextView?){
        val cal = Calendar.getInstance()
        // The dialog opens on the saved date, or on today when there is none.
        cal.time = getSavedDate(field) ?: Date()

        val onDateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
            val date = Date(GregorianCalendar(year, month, dayOfMonth).timeInMillis)

            dateLabel?.text = date.formatTimestamp(TimeZone.getDefault())

            // The label shows a locale-formatted timestamp, while the listener receives the
            // yyyy-MM-dd form that getSavedDate parses back.
            listener.showResult(item!!.shopItemId, field.id, dateFormat.format(date))
        }

        val datePicker = DatePickerDialog(itemView.context,
                onDateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH))

        datePicker.setCancelable(true)

        datePicker.show()
    }
    
    fun bindDate(field:Field){
        dateView?.setVisible()
        choicesSpinner?.setVisible(false)
        textInput?.setVisible(false)

        val dateLabel = itemView.findViewById<TextView>(ResourceIds.field_date_label)
        val savedDate = getSavedDate(field)
        if(savedDate != null && dateLabel != null){
            dateLabel.text = savedDate.formatTimestamp(TimeZone.getDefault())
        } else {
            dateLabel?.text = null
        }

        dateLabel?.hint = getHint(field)
        dateView?.setOnClickListener { showDatePicker(field, dateLabel) }
    }

    fun bindSelect(field:Field){
        dateView?.setVisible(false)
        textInput?.setVisible(false)
        // A null or empty value list leaves the spinner unbound and with its previous visibility.
        val fieldValues = field.values ?: return

        if(fieldValues.isEmpty()) return

        val adapterEntries = mutableListOf<String>()
        for(fieldValue in field.values!!){
            adapterEntries.add(fieldValue.value!!)
        }

        SpinnerBinder(choicesSpinner,
                SpinnerAdapter2(context, getHint(field), adapterEntries)){ i, selectedItem ->
            listener.showResult(item!!.shopItemId, field.id, field.values!![i].id)
        }.bind()

        // Preselects the saved choice, matched by id
        val currentValue = listener.formatText(item!!.shopItemId, field.id)
        if(currentValue != null) {
            // The loop scans every index from 0 through size - 1. It selects the first value whose
            // id equals the saved value, and leaves the selection untouched when nothing matches.
            var i = 0
            val len = field.values!!.size - 1
            while(i <= len) {
                if(field.values!![i].id == currentValue) {
                    choicesSpinner!!.setSelection(i)
                    break
                }
                i++
            }
        }
        choicesSpinner?.setVisible()
    }

    fun bindInput(field:Field){
        textInput?.setVisible()
        choicesSpinner?.setVisible(false)
        dateView?.setVisible(false)
        val currentValue = listener.formatText(item!!.shopItemId, field.id)
        // The previous watcher is removed before setText. Otherwise, on a recycled row, the new
        // text would be reported to the old item and field that the watcher captured. The new
        // watcher is added only after setText, so loading the saved text does not echo back
        // through showResult.
        textWatcher?.let { textInput?.removeTextChangedListener(it) }
        if(currentValue != null)
            textInput?.setText(currentValue)
        else
            textInput?.setText("")
        textInput?.hint = getHint(field)
        val watcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Each change sends the full current text, not the edited fragment.
                listener.showResult(item!!.shopItemId, field.id, textInput?.text?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing
            }
        }
        textWatcher = watcher
        textInput?.addTextChangedListener(watcher)
    }
}
