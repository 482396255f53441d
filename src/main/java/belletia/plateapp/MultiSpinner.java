/*
 * Spinner that opens a multi-choice dialog over the items given to setItems, which must be called
 * first; until then performClick returns false. Checking a box flips the matching entry of
 * selected. The OK button cancels the dialog, so closing by OK, Back or an outside tap all lead to
 * onCancel. onCancel rebuilds the single-entry text shown in the spinner and passes the selected
 * array to the listener. getItemsToString builds a "+"-joined string of the chosen items.
 */
package belletia.plateapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.List;

//Esqueleto para controlar multiselects con spinner

public class MultiSpinner extends AppCompatSpinner implements
        DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

    private List<String> items;
    private boolean[] selected;
    private String defaultText;
    private MultiSpinnerListener listener;
    private int mIdSpinner;

    public MultiSpinner(Context context) {
        super(context);
    }


    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // This is the same array given to setMultiChoiceItems as the initial checks, so reopening
        // the dialog shows earlier choices.
        if (isChecked)
            selected[which] = true;
        else
            selected[which] = false;

    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // refresh text on spinner
        StringBuffer spinnerBuffer = new StringBuffer();
        boolean someUnselected = false;
        for (int i = 0; i < items.size(); i++) {
            if(i==0){
                spinnerBuffer.append(String.valueOf(mIdSpinner) + ". ");
            }
            if (selected[i] == true) {
                spinnerBuffer.append(items.get(i));
                spinnerBuffer.append(", ");
            } else {
                someUnselected = true;
            }
        }
        String spinnerText;
        // With id 2, items [a,b,c] and a and c chosen, the buffer "2. a, c, " is trimmed to "2. a,
        // c". If every item is chosen, the text becomes "2. " followed by defaultText.
        if (someUnselected) {
            spinnerText = spinnerBuffer.toString();
            if (spinnerText.length() > 2)
                spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
        }
        else {
            spinnerText = String.valueOf(mIdSpinner) + ". " + defaultText;
        }

        // If nothing is chosen, the buffer "2. " is trimmed to "2". That matches the id, so the
        // text falls back to "2. Seleccionar".
        if(spinnerText.equals("") || spinnerText.equals(String.valueOf(mIdSpinner))){

            spinnerText=String.valueOf(mIdSpinner)+". Seleccionar";

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_spinner_item,
                new String[] { spinnerText });
        setAdapter(adapter);
        // Requires the listener set by setItems; it receives the live array, not a copy.
        listener.onItemsSelected(selected);
    }

    @Override
    public boolean performClick() {
        if (items == null)
            return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMultiChoiceItems(
                items.toArray(new CharSequence[items.size()]), selected, this);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling instead of dismissing routes the OK button through onCancel,
                        // so there is a single place that refreshes the text.
                        dialog.cancel();
                    }
                });

        builder.setOnCancelListener(this);
        builder.show();
        return true;
    }

    public void setItems(List<String> items, String defaultText,
                         MultiSpinnerListener listener, int mIdSpinner) {
        this.items = items;
        this.defaultText = defaultText;
        this.listener = listener;
        this.mIdSpinner = mIdSpinner;

        // none selected by default
        selected = new boolean[items.size()];
        for (int i = 0; i < selected.length; i++)
            selected[i] = false;

        // placeholder text on the spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_spinner_item,
                new String[] { String.valueOf(mIdSpinner) + ". Seleccionar" });
        setAdapter(adapter);
    }

    public interface MultiSpinnerListener {
        public void onItemsSelected(boolean[] selected);
    }

    public String getItemsToString() {

        String itemsName = "";

        if (items != null && selected != null) {
            for (int i = 0; i < items.size(); i++) {
                // A "+" is added before each chosen item after index 0. Selections
                // [true,false,true] over [a,b,c] give "a+c", and [false,true,true] give "+b+c".
                if(i>0 && selected[i]) {
                    itemsName += "+";
                }

                if( selected[i] == true) {
                    itemsName += items.get(i);
                }

            }
        }

        return itemsName;
    }

}
