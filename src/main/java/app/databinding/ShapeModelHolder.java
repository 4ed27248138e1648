/*
 * Serves two unrelated roles, chosen by variant. Variant 7 stores the twelve parts of a Material
 * ShapeAppearanceModel and rebuilds a model from them through toState. Variants 0 to 5 reuse the
 * same twelve Object fields to hold a layout's views. Each view constructor first calls this(n),
 * so variant is set before its fields are filled, and variants 1, 4 and 5 also copy some arguments
 * into typed, named fields. The shape-role names say nothing about the views they hold in the view
 * variants, and getRoot and toState cast the fields, so each works only for variants holding the
 * matching types.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.InputFieldView;
import com.app.tgtg.customview.TGTGLoadingView;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Variant 7 holds the parts of a shape; variants 0 to 5 hold the views of a layout.
 */
public final class ShapeModelHolder {

    /**
     * Set once in the constructor. getRoot switches on it, and it is the only record of which
     * types the twelve Object fields hold.
     */
    public final int variant;

    // Known corner treatments need no further handling here.
    public static void noteTreatment(CornerTreatment treatment) {
        if (treatment instanceof RoundedCornerTreatment) {
            return;
        }
        if (treatment instanceof CutCornerTreatment) {
            return;
        }
    }

    // treatments
    public Object topLeftCorner;

    /**
     * In the view variants this slot holds a different kind of object per variant: a
     * ToolbarBinding in variant 1, and a ConstraintLayout in variants 0 and 2 to 5.
     */
    public Object topRightCorner;

    public Object bottomLeftCorner;

    public Object bottomRightCorner;
    // sizes
    public Object topLeftSize;
    /**
     * These hold CornerSize objects only in the shape variant. setCornerSize overwrites all four
     * in any variant, replacing whatever views were held there.
     */
    public Object topRightSize;
    public Object bottomLeftSize;
    public Object bottomRightSize;
    // edges
    public Object topEdge;
    /**
     * The four edge slots are EdgeTreatment objects only in the shape variant. In the view
     * variants they hold TextViews or other views, and toState's casts would fail on them.
     */
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    // The views of a store's item row, under the names the store page and the store sheet read
    // them by: variant 4 (the sheet's row, with header and border) and variant 5 (the store page's
    // row, with distance and store name) set them; the others leave them null.
    public ImageView arrow;
    /**
     * Each typed field is a second reference to a view that one of the twelve Object fields also
     * holds. For example, in variant 4 border is the same view as topLeftSize.
     */
    public View border;
    public TextView header;
    public TextView distance;
    public TextView itemInfo;
    public TextView itemName;
    public TextView itemPrice;
    public LinearLayout llItemInfo;
    public ImageView logo;
    public ConstraintLayout clContainer;
    public RelativeLayout rlStoreLogo;
    public TextView stockIcon;
    public TextView storeName;

    // The address editor's views, under the names its save listener reads them by: variant 1 sets
    // them; the others leave them null.
    public ScrollView scrollView;
    /**
     * In variant 1 these alias Object fields: address1Input is topLeftSize, address2Input is
     * topRightSize, cityInput is bottomLeftSize, postalCodeInput is bottomRightSize and stateInput
     * is leftEdge. A later setCornerSize therefore replaces the Object copies but leaves these
     * typed references untouched.
     */
    public InputFieldView address1Input;
    public InputFieldView address2Input;
    public InputFieldView cityInput;
    public InputFieldView postalCodeInput;
    public InputFieldView stateInput;

    /**
     * Variant 7 fills all twelve fields: a new RoundedCornerTreatment and a size of 0 for each corner,
     * and a plain EdgeTreatment for each edge. Every other variant leaves them null
     * until the view constructors assign all twelve.
     */
    public ShapeModelHolder(int variant) {
        this.variant = variant;
        switch (variant) {
        case 7:
            topLeftCorner = new RoundedCornerTreatment();
            topRightCorner = new RoundedCornerTreatment();
            bottomLeftCorner = new RoundedCornerTreatment();
            bottomRightCorner = new RoundedCornerTreatment();
            // A size of 0 with a rounded treatment gives square corners, so a fresh variant-7
            // holder describes a plain rectangle with straight edges.
            topLeftSize = new AbsoluteCornerSize(0.0F);
            topRightSize = new AbsoluteCornerSize(0.0F);
            bottomLeftSize = new AbsoluteCornerSize(0.0F);
            bottomRightSize = new AbsoluteCornerSize(0.0F);
            topEdge = new EdgeTreatment();
            rightEdge = new EdgeTreatment();
            bottomEdge = new EdgeTreatment();
            leftEdge = new EdgeTreatment();
            break;
        default: break;
        }
    }

    /**
     * Copies each of the twelve parts out of an existing model. this(7) first builds defaults that
     * are then all overwritten, so variant reads 7 and toState can build a model from the same
     * parts.
     */
    public ShapeModelHolder(ShapeAppearanceModel shapeState) {
        this(7);
        this.topLeftCorner = shapeState.getTopLeftCorner();
        this.topRightCorner = shapeState.getTopRightCorner();
        this.bottomLeftCorner = shapeState.getBottomLeftCorner();
        this.bottomRightCorner = shapeState.getBottomRightCorner();
        this.topLeftSize = shapeState.getTopLeftCornerSize();
        this.topRightSize = shapeState.getTopRightCornerSize();
        this.bottomLeftSize = shapeState.getBottomLeftCornerSize();
        this.bottomRightSize = shapeState.getBottomRightCornerSize();
        this.topEdge = shapeState.getTopEdge();
        this.rightEdge = shapeState.getRightEdge();
        this.bottomEdge = shapeState.getBottomEdge();
        this.leftEdge = shapeState.getLeftEdge();
    }

    public ShapeModelHolder(ConstraintLayout topLeftCorner
            , TextView topEdge
            , TextView rightEdge
            , TextView bottomEdge
            , ToolbarBinding topRightCorner
            , ScrollView bottomRightCorner
            , InputFieldView topLeftSize
            , InputFieldView topRightSize
            , InputFieldView bottomLeftSize
            , InputFieldView bottomRightSize
            , InputFieldView leftEdge
            , ImageView bottomLeftCorner
            ) {
        // this(1) runs first, so variant is 1 and the switch's default case assigns nothing before
        // the arguments are stored.
        this(1);
        this.topLeftCorner = topLeftCorner;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
        this.topRightCorner = topRightCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.topLeftSize = topLeftSize;
        this.topRightSize = topRightSize;
        this.bottomLeftSize = bottomLeftSize;
        this.bottomRightSize = bottomRightSize;
        this.leftEdge = leftEdge;
        this.bottomLeftCorner = bottomLeftCorner;
        // The typed copies are taken straight from the parameters, which already have the right
        // types, so no casts are needed.
        this.scrollView = bottomRightCorner;
        this.address1Input = topLeftSize;
        this.address2Input = topRightSize;
        this.cityInput = bottomLeftSize;
        this.postalCodeInput = bottomRightSize;
        this.stateInput = leftEdge;
    }

    public ShapeModelHolder(ConstraintLayout topLeftCorner
            , Button bottomLeftCorner
            , ConstraintLayout topRightCorner
            , RecyclerView bottomRightCorner
            , LinearLayout topLeftSize
            , TGTGLoadingView topRightSize
            , LottieAnimationView bottomLeftSize
            , EditText bottomRightSize
            , ToolbarBinding leftEdge
            , TextView topEdge
            , TextView rightEdge
            , TextView bottomEdge
            ) {
        // Variant 2 sets no typed fields, so callers reach its views only by casting the Object
        // fields, for example (RecyclerView) bottomRightCorner.
        this(2);
        this.topLeftCorner = topLeftCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.topLeftSize = topLeftSize;
        this.topRightSize = topRightSize;
        this.bottomLeftSize = bottomLeftSize;
        this.bottomRightSize = bottomRightSize;
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
    }

    public ShapeModelHolder(ConstraintLayout topLeftCorner
            , LinearLayout bottomLeftCorner
            , View bottomRightCorner
            , LinearLayout topLeftSize
            , ConstraintLayout topRightCorner
            , TextView topEdge
            , LinearLayout topRightSize
            , ConstraintLayout bottomLeftSize
            , TextView rightEdge
            , RecyclerView bottomRightSize
            , RelativeLayout leftEdge
            , TextView bottomEdge
            ) {
        // Variant 3 also sets no typed fields. Here bottomRightCorner is a plain View and
        // bottomRightSize is a RecyclerView, unlike in variant 2.
        this(3);
        this.topLeftCorner = topLeftCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.topLeftSize = topLeftSize;
        this.topRightCorner = topRightCorner;
        this.topEdge = topEdge;
        this.topRightSize = topRightSize;
        this.bottomLeftSize = bottomLeftSize;
        this.rightEdge = rightEdge;
        this.bottomRightSize = bottomRightSize;
        this.leftEdge = leftEdge;
        this.bottomEdge = bottomEdge;
    }

    public ShapeModelHolder(ConstraintLayout topLeftCorner
            , ConstraintLayout topRightCorner
            , ImageView bottomLeftCorner
            , ImageView bottomRightCorner
            , ImageView topLeftSize
            , ImageView topRightSize
            , ImageView bottomLeftSize
            , BottomFadingScrollView bottomRightSize
            , TextView topEdge
            , TextView rightEdge
            , TextView bottomEdge
            , TextView leftEdge
            ) {
        // Variant 0 holds five ImageViews, in bottomLeftCorner, bottomRightCorner and three of the
        // size slots, and a BottomFadingScrollView in bottomRightSize. It sets no typed fields.
        this(0);
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.topLeftSize = topLeftSize;
        this.topRightSize = topRightSize;
        this.bottomLeftSize = bottomLeftSize;
        this.bottomRightSize = bottomRightSize;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
        this.leftEdge = leftEdge;
    }

    public ShapeModelHolder(ConstraintLayout topLeftCorner
            , ImageView bottomLeftCorner
            , View topLeftSize
            , TextView topEdge
            , TextView rightEdge
            , TextView bottomEdge
            , TextView leftEdge
            , LinearLayout topRightSize
            , ImageView bottomRightCorner
            , ConstraintLayout topRightCorner
            , RelativeLayout bottomLeftSize
            , TextView bottomRightSize
            ) {
        this(4);
        this.topLeftCorner = topLeftCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.topLeftSize = topLeftSize;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
        this.leftEdge = leftEdge;
        this.topRightSize = topRightSize;
        this.bottomRightCorner = bottomRightCorner;
        this.topRightCorner = topRightCorner;
        this.bottomLeftSize = bottomLeftSize;
        this.bottomRightSize = bottomRightSize;
        // The parameter order differs from variant 5's, so one typed field can come from different
        // slots. arrow is bottomLeftCorner in both variants, but llItemInfo comes from
        // topRightSize here and from topLeftSize in variant 5.
        this.arrow = bottomLeftCorner;
        this.border = topLeftSize;
        this.header = topEdge;
        this.itemInfo = rightEdge;
        this.itemName = bottomEdge;
        this.itemPrice = leftEdge;
        this.llItemInfo = topRightSize;
        this.logo = bottomRightCorner;
        this.clContainer = topRightCorner;
        this.rlStoreLogo = bottomLeftSize;
        this.stockIcon = bottomRightSize;
    }

    public ShapeModelHolder(ConstraintLayout topLeftCorner
            , ImageView bottomLeftCorner
            , ConstraintLayout topRightCorner
            , TextView topEdge
            , TextView rightEdge
            , TextView bottomEdge
            , TextView leftEdge
            , LinearLayout topLeftSize
            , ImageView bottomRightCorner
            , RelativeLayout topRightSize
            , TextView bottomLeftSize
            , TextView bottomRightSize
            ) {
        this(5);
        this.topLeftCorner = topLeftCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.topRightCorner = topRightCorner;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
        this.leftEdge = leftEdge;
        this.topLeftSize = topLeftSize;
        this.bottomRightCorner = bottomRightCorner;
        this.topRightSize = topRightSize;
        this.bottomLeftSize = bottomLeftSize;
        this.bottomRightSize = bottomRightSize;
        // Unlike variant 4, rlStoreLogo comes from topRightSize and stockIcon comes from
        // bottomLeftSize, where variant 4 uses bottomLeftSize and bottomRightSize.
        this.arrow = bottomLeftCorner;
        this.clContainer = topRightCorner;
        this.distance = topEdge;
        this.itemInfo = rightEdge;
        this.itemName = bottomEdge;
        this.itemPrice = leftEdge;
        this.llItemInfo = topLeftSize;
        this.logo = bottomRightCorner;
        this.rlStoreLogo = topRightSize;
        this.stockIcon = bottomLeftSize;
        this.storeName = bottomRightSize;
    }

    /**
     * Every case, including default, returns topLeftCorner cast to ConstraintLayout, and each view
     * constructor fills that field with its root ConstraintLayout. In variant 7 the field holds a
     * CornerTreatment, so only variants 0 to 5 can call this without a ClassCastException.
     */
    public final ConstraintLayout getRoot() {
        switch (this.variant) {
            case 0: {
                return (ConstraintLayout) this.topLeftCorner;
            }
            case 1: {
                return (ConstraintLayout) this.topLeftCorner;
            }
            case 2: {
                return (ConstraintLayout) this.topLeftCorner;
            }
            default: {
                return (ConstraintLayout) this.topLeftCorner;
            }
        }
    }

    /**
     * Rebuilds a ShapeAppearanceModel from the twelve fields through the builder. The casts hold
     * only when the fields contain shape parts, as in variant 7 or after the copy constructor.
     * setCornerSize may be called first to change the four sizes.
     */
    public final ShapeAppearanceModel toState() {
        return ShapeAppearanceModel.builder()
                .setTopLeftCorner((CornerTreatment) topLeftCorner)
                .setTopRightCorner((CornerTreatment) topRightCorner)
                .setBottomLeftCorner((CornerTreatment) bottomLeftCorner)
                .setBottomRightCorner((CornerTreatment) bottomRightCorner)
                .setTopLeftCornerSize((CornerSize) topLeftSize)
                .setTopRightCornerSize((CornerSize) topRightSize)
                .setBottomLeftCornerSize((CornerSize) bottomLeftSize)
                .setBottomRightCornerSize((CornerSize) bottomRightSize)
                .setTopEdge((EdgeTreatment) topEdge)
                .setRightEdge((EdgeTreatment) rightEdge)
                .setBottomEdge((EdgeTreatment) bottomEdge)
                .setLeftEdge((EdgeTreatment) leftEdge)
                .build();
    }

    /**
     * Gives each corner its own new AbsoluteCornerSize of the same value. For example,
     * setCornerSize(8f) followed by toState() yields a model with an 8-pixel size on all four
     * corners and the stored treatments and edges unchanged.
     */
    public final void setCornerSize(float cornerSize) {
        this.topLeftSize = new AbsoluteCornerSize(cornerSize);
        this.topRightSize = new AbsoluteCornerSize(cornerSize);
        this.bottomLeftSize = new AbsoluteCornerSize(cornerSize);
        this.bottomRightSize = new AbsoluteCornerSize(cornerSize);
    }

}
