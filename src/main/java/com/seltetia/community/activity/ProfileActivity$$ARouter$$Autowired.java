package com.seltetia.community.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class ProfileActivity$$ARouter$$Autowired implements ISyringe {
    public void inject(Object target) {
        ProfileActivity substitute = (ProfileActivity) target;
        // A missing extra gives 0, for which no user is looked up.
        substitute.id = substitute.getIntent().getLongExtra("id", 0);
    }
}
