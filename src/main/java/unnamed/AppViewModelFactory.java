/*
 * Builds view-model instances, handing an Application to the constructor of any class assignable
 * to AndroidViewModel and sending other classes to the base factory. The Application comes from
 * the field set at construction when present, otherwise from the creation extras under
 * PreferencesSerializer.FACTORY_6. createViewModel does the reflective construction, and both
 * create overloads decide which Application to use before calling it.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class AppViewModelFactory extends ViewModelFactoryBase {
    public static AppViewModelFactory instance;
    public final Application application;

    public AppViewModelFactory(Application application) {
        super(2);
        this.application = application;
    }

    public ClosableResourceHolder createViewModel(Class cls, Application application) {
        if (!AndroidViewModel.class.isAssignableFrom(cls)) {
            return super.create(cls);
        }
        try {
            // Requires a public constructor taking exactly one Application; any reflection failure
            // is logged and null is returned.
            return (ClosableResourceHolder) cls.getConstructor(Application.class).newInstance(application);
        } catch (NoSuchMethodException e) {
            ResourceCloser.logCreateFailure("Cannot create an instance of ", cls, e);
        } catch (IllegalAccessException e) {
            ResourceCloser.logCreateFailure("Cannot create an instance of ", cls, e);
        } catch (InstantiationException e) {
            ResourceCloser.logCreateFailure("Cannot create an instance of ", cls, e);
        } catch (InvocationTargetException e) {
            ResourceCloser.logCreateFailure("Cannot create an instance of ", cls, e);
        }
        return null;
    }

    @Override
    public ClosableResourceHolder create(Class cls) {
        if (this.application != null) {
            return createViewModel(cls, this.application);
        }
        // With no stored Application this overload has nothing to pass, so it reports the call as
        // unsupported and points to the extras overload.
        RowMapperDispatcher.throwUnsupported("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        return null;
    }

    @Override
    public ClosableResourceHolder create(Class modelClass, CreationExtrasBase extras) {
        // A stored Application takes priority over anything in the extras.
        if (this.application != null) {
            return create(modelClass);
        }
        Application application = (Application) extras.get(PreferencesSerializer.FACTORY_6);
        if (application != null) {
            return createViewModel(modelClass, application);
        } else if (!AndroidViewModel.class.isAssignableFrom(modelClass)) {
            return super.create(modelClass);
        } else {
            DbResultAdapter.throwIllegalArgumentWithMessage("CreationExtras must have an application by `APPLICATION_KEY`");
            return null;
        }
    }
}
