/*
 * A transparent RelativeLayout holding a close button, pinned to one corner of an anchor view over
 * an ad. The public fields (button position, ad position, anchor id, density, adjustMargins) must
 * be set before updateLayout, which does nothing while either position is null. updateLayout
 * builds fresh layout params aligned to the chosen corner of the anchor and, when asked, adds a 15
 * dp top or bottom margin. The region can be visible and clickable while its button stays hidden,
 * and a click listener set on the region is shared with the button.
 */
package com.zendelia.visx.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zendelia.visx.sdk.mraid.EnhancedMraidProperties;

public class CloseEventRegion extends RelativeLayout {

    public ImageButton closeButton;
    /**
     * Pixels per dp, used only by updateLayout for the margin; updateSize takes its own density
     * argument.
     */
    public float density;
    public EnhancedMraidProperties.CloseButtonPosition closeButtonPosition;
    public EnhancedMraidProperties.AdPosition adPosition;
    /**
     * Id of the sibling view that the ALIGN_* rules refer to; the rules only apply when this
     * region and that view share a RelativeLayout parent.
     */
    public int anchorViewId;
    public boolean adjustMargins;

    public CloseEventRegion(Context context) {
        super(context);
        closeButton = new ImageButton(context);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        setBackgroundColor(Color.TRANSPARENT);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Starts hidden but still takes up layout space, so the region can respond to taps once a
        // listener is set.
        closeButton.setVisibility(View.INVISIBLE);
        addView(closeButton);
        // 30 x 30 here is raw pixels, not dp; updateSize later rescales it to 30 dp.
        LayoutParams rlParams = new LayoutParams(30, 30);
        setLayoutParams(rlParams);
    }

    public void updateLayout(){
        if(this.closeButtonPosition != null && adPosition != null) {
            // Also raw 30 px, and replacing the params here discards any size updateSize had set.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(30, 30);
            if (this.closeButtonPosition == EnhancedMraidProperties.CloseButtonPosition.TOP_RIGHT) {
                lp.addRule(RelativeLayout.ALIGN_RIGHT, this.anchorViewId);
                lp.addRule(RelativeLayout.ALIGN_TOP, this.anchorViewId);
            } else if (this.closeButtonPosition == EnhancedMraidProperties.CloseButtonPosition.TOP_LEFT) {
                lp.addRule(RelativeLayout.ALIGN_TOP, this.anchorViewId);
                lp.addRule(RelativeLayout.ALIGN_LEFT, this.anchorViewId);
            } else if (this.closeButtonPosition == EnhancedMraidProperties.CloseButtonPosition.BOTTOM_LEFT) {
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, this.anchorViewId);
                lp.addRule(RelativeLayout.ALIGN_LEFT, this.anchorViewId);
            } else {
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, this.anchorViewId);
                lp.addRule(RelativeLayout.ALIGN_RIGHT, this.anchorViewId);
            }

            // A top-corner button over a bottom-placed ad gets a top margin, and a bottom-corner
            // button over a top-placed ad gets a bottom margin; other combinations keep zero
            // margins. With density 2.0 the margin is (int)(2.0 * 15) = 30 px.
            if(adjustMargins) {
                if ((this.closeButtonPosition == EnhancedMraidProperties.CloseButtonPosition.TOP_RIGHT || this.closeButtonPosition == EnhancedMraidProperties.CloseButtonPosition.TOP_LEFT)
                        && adPosition == EnhancedMraidProperties.AdPosition.BOTTOM) {
                    lp.topMargin = (int)(density * 15);
                } else if ((this.closeButtonPosition == EnhancedMraidProperties.CloseButtonPosition.BOTTOM_LEFT || this.closeButtonPosition == EnhancedMraidProperties.CloseButtonPosition.BOTTOM_RIGHT)
                        && adPosition == EnhancedMraidProperties.AdPosition.TOP) {
                    lp.bottomMargin = (int)(density * 15);
                }
            }

            setLayoutParams(lp);
        }
    }

    /**
     * Showing also reactivates the region and raises it above its siblings; hiding leaves the
     * region visible and clickable with only the icon hidden.
     */
    public void setCloseButtonVisible(boolean visible){
        if(visible){
            setCloseRegionActive(true);
            closeButton.setVisibility(View.VISIBLE);
            bringToFront();
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so an inactive region takes no space and receives no touches.
     */
    public void setCloseRegionActive(boolean enabled){
        setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        closeButton.setOnClickListener(l);
    }

    /**
     * Caps the square at 15 dp less than size. With density 2, size 100 gives 60, since 100 - 30 =
     * 70 is larger; size 80 gives 80 - 30 = 50. The existing params are changed in place, so the
     * new size shows only when a later layout pass reads them.
     */
    public void updateSize(int size, float density) {
        int closeRegionDimension = (int) (30*density);
        if(closeRegionDimension > size-15*density){
            closeRegionDimension = (int)(size-15*density);
        }
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        lp.height = closeRegionDimension;
        lp.width = closeRegionDimension;
    }


}
