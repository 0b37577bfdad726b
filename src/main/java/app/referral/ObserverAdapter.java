/*
 * LiveData observer chosen by action code. Code 0 treats the target as RegisterFragment and
 * renders the received referral code as a QR image in its image view. Any other code treats it as
 * HomeFragment and passes the received RideStatus to the bottom sheet before refreshing the
 * go-online button.
 */
package app.referral;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import app.binding.RegisterBinding;
import app.driver.HomeFragment;
import app.ui.screens.BaseFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.cybedex.common.view.RoundedImageView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;

import java.util.Objects;

public final class ObserverAdapter implements Observer {
    public final int action;
    public final Object target;

    public ObserverAdapter(BaseFragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Object target = this.target;
        switch (this.action) {
            case 0: {
                RegisterFragment registerFragment = (RegisterFragment) target;
                String str = (String) obj;
                // A null code leaves the current image unchanged.
                if (str != null) {
                    // One size from resources is used for both width and height, giving a square
                    // bitmap.
                    int dimensionPixelSize = registerFragment.getResources().getDimensionPixelSize(R.dimen.referral_qr_code_size);
                    Bitmap bitmap;
                    try {
                        // The code is appended unencoded as the referral_code query parameter of a
                        // fixed URL.
                        BitMatrix matrix = new QRCodeWriter().encode("https://rides.example/rider/register?referral_code=" + str, BarcodeFormat.QR_CODE, dimensionPixelSize, dimensionPixelSize);
                        int width = matrix.getWidth();
                        int height = matrix.getHeight();
                        // One ARGB int per module in row-major order: module (x, y) lands at index
                        // y * width + x.
                        int[] pixels = new int[(width * height)];
                        // Black for set modules, white otherwise
                        for (int y = 0; y < height; y++) {
                            int offset = y * width;
                            for (int x = 0; x < width; x++) {
                                pixels[offset + x] = matrix.get(x, y) ? -16777216 : -1;
                            }
                        }
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // Stride equals width because the array holds rows back to back with no
                        // padding.
                        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    } catch (WriterException e) {
                        // Encoding failure is rethrown with the original as its cause.
                        throw new IllegalStateException("Failed to create QR image from text due to underlying exception", e);
                    }
                    RegisterBinding registerBinding = registerFragment.binding;
                    // Binding is null once the view is destroyed; the bitmap is then built but
                    // discarded.
                    if (registerBinding != null) {
                        RoundedImageView roundedImageView = registerBinding.qrCodeImage;
                        if (roundedImageView != null) {
                            roundedImageView.setImageBitmap(bitmap);
                        }
                    }
                }
                return;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment) target;
                RideStatus rideStatus = (RideStatus) obj;
                // Throws only if the target is null; a null RideStatus is passed on as is.
                Objects.requireNonNull(homeFragment);
                homeFragment.binding.bottomSheet.setRideStatus(rideStatus);
                homeFragment.updateGoOnlineButton();
                return;
            }
        }
    }
}
