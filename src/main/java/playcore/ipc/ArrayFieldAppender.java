/*
 * Grows an array-typed field on a target object by building a longer array and writing it back
 * through ReflectiveField. append places the new elements after the existing ones and prepend
 * places them before; a null field counts as empty.
 */
package playcore.ipc;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayFieldAppender extends ReflectiveField {
	
    public ArrayFieldAppender(Object obj, Field field, Class cls) {
        // The value type is the array class of cls, so with cls String.class getValue casts the
        // field value to String[].
        super(obj, field, Array.newInstance(cls, 0).getClass());
    }

	public final void append(Collection collection) {
        int i = 0;
        Object[] objArr = (Object[]) getValue();
        if (objArr != null) {
            i = objArr.length;
        }
        // The component type comes from the field's declared type, not from cls; each collection
        // element must be assignable to it, or the store throws ArrayStoreException.
        Object[] objArr2 = (Object[]) Array.newInstance(((Field) this.field).getType().getComponentType(), i + collection.size());
        if (objArr != null) {
            System.arraycopy(objArr, 0, objArr2, 0, objArr.length);
        }
        int i2 = i;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            objArr2[i2] = iterator.next();
            i2++;
        }
        setValue(objArr2);
	}

	public final void prepend(Collection collection) {
        int i = 0;
        Object[] objArr = (Object[]) getValue();
        if (objArr != null) {
            i = objArr.length;
        }
        Object[] objArr2 = (Object[]) Array.newInstance(((Field) this.field).getType().getComponentType(), i + collection.size());
        if (objArr != null) {
            // Existing elements shift right by the collection size, so [a, b] prepended with {c}
            // becomes [c, a, b].
            System.arraycopy(objArr, 0, objArr2, collection.size(), objArr.length);
        }
        int i2 = 0;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            objArr2[i2] = iterator.next();
            i2++;
        }
        setValue(objArr2);
	}

}
