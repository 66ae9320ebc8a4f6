{
  "Status": "1",
  "Message": "Success",
  "data": [
    {
      "id": "1",
      "adsName": "INTERSTITIAL1",
      "adsId": "ca-app-pub-0000000000000000/0000000001",
      "isActive": "1"
    },
    {
      "id": "2",
      "adsName": "INTERSTITIAL3",
      "adsId": "ca-app-pub-0000000000000000/0000000002",
      "isActive": "1"
    },
    {
      "id": "3",
      "adsName": "NATIVE1",
      "adsId": "ca-app-pub-0000000000000000/0000000003",
      "isActive": "1"
    },
    {
      "id": "4",
      "adsName": "REWARDED",
      "adsId": "ca-app-pub-0000000000000000/0000000004",
      "isActive": "1"
    },
    {
      "id": "5",
      "adsName": "REWARDED1",
      "adsId": "ca-app-pub-0000000000000000/0000000005",
      "isActive": "1"
    }
  ]
}
