package uc;

import java.lang.reflect.Field;

/**
 * Part of the Yandex DivKit stand-in: a div model whose constructor arguments fill its fields in
 * the order they are declared. Div ids are not modelled.
 */
abstract class Model implements d0_2 {
    Model(Object[] values) {
        Field[] fields = getClass().getFields();
        for (int i = 0; i < values.length && i < fields.length; i++) {
            try {
                fields[i].set(this, values[i]);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public String getId() {
        return null;
    }
}
