package com.taltevo.android.modual.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.RestCallback;

/**
 * The body of an address's detail page, one kind of address per subclass: it inflates its layout
 * into the page's container, fills it from the address and sends its requests through the page.
 */
public abstract class AddressController implements RestCallback {

    protected final Context context;
    protected final AddressModel addressModel;
    protected final Callback callback;
    private final View rootView;

    public AddressController(Context context, ViewGroup viewGroup, AddressModel addressModel, Callback callback) {
        this.context = context;
        this.addressModel = addressModel;
        this.callback = callback;
        rootView = LayoutInflater.from(context).inflate(layoutResId(), viewGroup, true);
        initView();
        updateUi();
    }

    abstract int layoutResId();

    abstract void initView();

    abstract void updateUi();

    /** Asks the user, then takes them out of this address. */
    public abstract void leave();

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** The page that hosts a controller. */
    public interface Callback {
        void executeRequest(Request<?> request);

        void showProgress();

        void hideProgress();

        void finish();
    }
}
