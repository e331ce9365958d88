/*
 * Stand-in for Firebase Dynamic Links, a link-shortening server that is not served here: the short
 * link is computed from the long link under the given domain prefix and returned as a completed Task.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DynamicLink {
    public static class Builder {
        private Uri longLink;
        private String domainUriPrefix;

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        /** The path is a name-based UUID of the long link, so each long link has its own short link. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            String prefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            String path = Long.toString(UUID.nameUUIDFromBytes(longLink.toString().getBytes(StandardCharsets.UTF_8))
                    .getMostSignificantBits() & Long.MAX_VALUE, 36);
            final Uri shortLink = Uri.parse(prefix + "/" + path);
            return Tasks.forResult((ShortDynamicLink) new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return shortLink.buildUpon().appendQueryParameter("d", "1").build();
                }
            });
        }
    }
}
