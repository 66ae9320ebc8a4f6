{
  "Status": "1",
  "Message": "Success",
  "data": [
    {
      "type": "SLIDER",
      "title": "Featured",
      "sliderdata": [
        {
          "img_url": "https://media.example/img/slider_1.png",
          "url": "",
          "browsertype": "APP",
          "screentype": "WHATSAPP",
          "sponsored": "0",
          "sliderclicks": "0"
        },
        {
          "img_url": "https://media.example/img/slider_2.png",
          "url": "",
          "browsertype": "APP",
          "screentype": "INSTAGRAM",
          "sponsored": "0",
          "sliderclicks": "0"
        },
        {
          "img_url": "https://media.example/img/slider_3.png",
          "url": "https://appsite.example/",
          "browsertype": "CHROME",
          "screentype": "",
          "sponsored": "1",
          "sliderclicks": "0"
        }
      ]
    },
    {
      "type": "NATIVEADS",
      "title": "Sponsored",
      "nativeadsdata": [
        {
          "img_url": "https://media.example/img/native_1.png",
          "url": "",
          "color_one": "#3F51B5",
          "color_two": "#2196F3",
          "title": "Native 1",
          "description": "A plain placeholder card.",
          "button_name": "Open",
          "button_color": "#FF9800",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "WHATSAPP",
          "nativeclicks": "0"
        },
        {
          "img_url": "https://media.example/img/native_2.png",
          "url": "https://appsite.example/",
          "color_one": "#3F51B5",
          "color_two": "#2196F3",
          "title": "Native 2",
          "description": "A plain placeholder card.",
          "button_name": "Open",
          "button_color": "#FF9800",
          "sponsored": "0",
          "browser_type": "CHROME",
          "screen_type": "",
          "nativeclicks": "0"
        }
      ]
    },
    {
      "type": "SOCIALMEDIA",
      "title": "Social media",
      "socialdata": [
        {
          "img_url": "https://media.example/img/whatsapp.png",
          "url": "",
          "color_one": "#FFFFFF",
          "color_two": "#EEEEEE",
          "title": "WhatsApp",
          "description": "WhatsApp downloader",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "WHATSAPP",
          "socialclicks": "0"
        },
        {
          "img_url": "https://media.example/img/wabusiness.png",
          "url": "",
          "color_one": "#FFFFFF",
          "color_two": "#EEEEEE",
          "title": "WA Business",
          "description": "WA Business downloader",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "WABUSINESS",
          "socialclicks": "0"
        },
        {
          "img_url": "https://media.example/img/gbwhatsapp.png",
          "url": "",
          "color_one": "#FFFFFF",
          "color_two": "#EEEEEE",
          "title": "GB WhatsApp",
          "description": "GB WhatsApp downloader",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "GBWHATSAPP",
          "socialclicks": "0"
        },
        {
          "img_url": "https://media.example/img/instagram.png",
          "url": "",
          "color_one": "#FFFFFF",
          "color_two": "#EEEEEE",
          "title": "Instagram",
          "description": "Instagram downloader",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "INSTAGRAM",
          "socialclicks": "0"
        },
        {
          "img_url": "https://media.example/img/facebook.png",
          "url": "",
          "color_one": "#FFFFFF",
          "color_two": "#EEEEEE",
          "title": "Facebook",
          "description": "Facebook downloader",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "FACEBOOK",
          "socialclicks": "0"
        },
        {
          "img_url": "https://media.example/img/twitter.png",
          "url": "",
          "color_one": "#FFFFFF",
          "color_two": "#EEEEEE",
          "title": "Twitter",
          "description": "Twitter downloader",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "TWITTER",
          "socialclicks": "0"
        },
        {
          "img_url": "https://media.example/img/moj.png",
          "url": "",
          "color_one": "#FFFFFF",
          "color_two": "#EEEEEE",
          "title": "Moj",
          "description": "Moj downloader",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "MOJ",
          "socialclicks": "0"
        },
        {
          "img_url": "https://media.example/img/roposo.png",
          "url": "",
          "color_one": "#FFFFFF",
          "color_two": "#EEEEEE",
          "title": "Roposo",
          "description": "Roposo downloader",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "ROPOSO",
          "socialclicks": "0"
        }
      ]
    },
    {
      "type": "MAINDATA",
      "title": "Tools",
      "maindata": [
        {
          "img_url": "https://media.example/img/main.png",
          "url": "",
          "width": 48,
          "height": 48,
          "title": "Status saver",
          "description": "Status saver",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "MAIN",
          "mainclicks": "0"
        },
        {
          "img_url": "https://media.example/img/download.png",
          "url": "",
          "width": 48,
          "height": 48,
          "title": "Downloads",
          "description": "Downloads",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "DOWNLOAD",
          "mainclicks": "0"
        },
        {
          "img_url": "https://media.example/img/settings.png",
          "url": "",
          "width": 48,
          "height": 48,
          "title": "Settings",
          "description": "Settings",
          "button_name": "Open",
          "button_color": "#4CAF50",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "SETTINGS",
          "mainclicks": "0"
        }
      ]
    },
    {
      "type": "INHOUSEADS",
      "title": "Our apps",
      "inhouseadsdata": [
        {
          "img_url": "https://media.example/img/inhouse_1.png",
          "url": "",
          "color_one": "#3F51B5",
          "color_two": "#2196F3",
          "title": "Inhouse 1",
          "description": "A plain placeholder card.",
          "button_name": "Open",
          "button_color": "#FF9800",
          "sponsored": "0",
          "browser_type": "APP",
          "screen_type": "DASHBOARD",
          "inhouseadsclicks": "0"
        },
        {
          "img_url": "https://media.example/img/inhouse_2.png",
          "url": "https://appsite.example/",
          "color_one": "#3F51B5",
          "color_two": "#2196F3",
          "title": "Inhouse 2",
          "description": "A plain placeholder card.",
          "button_name": "Open",
          "button_color": "#FF9800",
          "sponsored": "0",
          "browser_type": "CHROME",
          "screen_type": "",
          "inhouseadsclicks": "0"
        }
      ]
    },
    {
      "type": "MAINCATEGORY",
      "title": "Downloaders",
      "maincategory": [
        {
          "img_url": "https://media.example/img/whatsapp.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "WHATSAPP",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/wabusiness.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "WABUSINESS",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/gbwhatsapp.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "GBWHATSAPP",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/instagram.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "INSTAGRAM",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/instalogin.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "INSTALOGIN",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/facebook.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "FACEBOOK",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/fblogin.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "FBLOGIN",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/roposo.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "ROPOSO",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/moj.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "MOJ",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/twitter.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "TWITTER",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/main.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "MAIN",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/download.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "DOWNLOAD",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/settings.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "SETTINGS",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        },
        {
          "img_url": "https://media.example/img/dashboard.png",
          "url": "",
          "sponsored": "0",
          "browsertype": "APP",
          "screentype": "DASHBOARD",
          "height": 48,
          "width": 48,
          "maincategoryclicks": "0"
        }
      ]
    }
  ],
  "exitdialog": [
    {
      "img_url": "https://media.example/img/exit_1.png",
      "url": "",
      "browsertype": "APP",
      "screentype": "DASHBOARD",
      "sponsored": "0",
      "exitclicks": "0"
    },
    {
      "img_url": "https://media.example/img/exit_2.png",
      "url": "https://appsite.example/",
      "browsertype": "CHROME",
      "screentype": "",
      "sponsored": "1",
      "exitclicks": "0"
    }
  ]
}
