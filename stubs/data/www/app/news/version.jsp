{"versionCode":2,"versionName":"1.1","updateDate":"2026-12-01","updateInfo":"修复已知问题，改进阅读体验","size":70,
"apks":{"brasalia":"https://www.news.example/app/news/brasalia.apk","market":"https://www.news.example/app/news/market.apk"}}
