/*
 * Binds a reflective Field to one target object and casts every read to an expected Class. Any
 * failure during a get or set becomes a FieldAccessException that names the field and both
 * classes. All three members are typed Object and are cast to Field or Class at each use.
 */
package playcore.ipc;

import java.lang.reflect.Field;

public class ReflectiveField {

	public final Object field;
    public final Object valueType;
	public final Object target;
	
    public ReflectiveField(Object target, Object field, Object valueType) {
        this.target = target;
        this.field = field;
        this.valueType = valueType;
    }
	
    public Object getValue() {
        try {
            // A value that is not of valueType makes Class.cast throw, and that is wrapped the
            // same way as access errors; a null value passes through.
            return ((Class)this.valueType).cast(((Field) this.field).get(this.target));
        } catch (Exception ex) {
            throw new FieldAccessException(String.format("Failed to get value of field %s of type %s on object of type %s", new Object[] { ((Field) this.field).getName(), this.target.getClass().getName(), ((Class)this.valueType).getName() }), ex);
        }
    }
	
    public void setValue(Object value) {
        try {
            ((Field) this.field).set(this.target, value);
        } catch (Exception ex) {
            throw new FieldAccessException(String.format("Failed to set value of field %s of type %s on object of type %s", new Object[] { ((Field) this.field).getName(), this.target.getClass().getName(), ((Class)this.valueType).getName() }), ex);
        }
    }
	
}
