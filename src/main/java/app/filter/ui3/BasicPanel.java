/*
 * Panel type that adds nothing to BasePanel; all behaviour is inherited.
 */
package app.filter.ui3;

import com.id.photo.effect.filters.tiktok.trending.mapping.BasePanel;

public class BasicPanel extends BasePanel {
}
