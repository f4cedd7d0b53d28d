package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Hands a Double to a formatted field, and turns the Number the field parses (a Long for "2", a
 * Double for "1.5") back into a Double.
 */
public class DoubleConverter extends Converter<Double, Object> {

    @Override
    public Object convertForward(Double value) {
        return value;
    }

    @Override
    public Double convertReverse(Object value) {
        return value == null ? null : ((Number) value).doubleValue();
    }
}
