// Stand-in for com.google.firebase:firebase-dynamic-links (not served by the registry here): the
// builder's members the app calls. With no shortening service here, the "short" link is the long
// link built from the builder's values: the domain prefix with the deep link as its "link" query
// parameter.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null || domainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException("A dynamic link needs a link and a domain prefix"));
            }
            final Uri longLink = Uri.parse(domainUriPrefix).buildUpon()
                    .appendQueryParameter("link", link.toString())
                    .build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return longLink;
                }
            });
        }
    }
}
