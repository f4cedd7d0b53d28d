package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * Shows a stored one-letter code as its label in a combo box and turns a chosen label back into
 * its code. The codes and labels are given in the same order.
 */
public abstract class CodeConverter extends Converter<String, String> {

    private final String[] codes;
    private final String[] labels;

    protected CodeConverter(String[] codes, String[] labels) {
        this.codes = codes;
        this.labels = labels;
    }

    public ComboBoxModel getModel() {
        return new DefaultComboBoxModel(labels);
    }

    @Override
    public String convertForward(String code) {
        return lookup(code, codes, labels);
    }

    @Override
    public String convertReverse(String label) {
        return lookup(label, labels, codes);
    }

    private static String lookup(String value, String[] from, String[] to) {
        for (int i = 0; i < from.length; i++) {
            if (from[i].equals(value)) {
                return to[i];
            }
        }
        return null;
    }
}
